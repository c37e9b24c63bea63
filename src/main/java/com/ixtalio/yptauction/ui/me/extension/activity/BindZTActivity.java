/*
 * Lets the user enter a phone number and submit it to the server as their recommender through
 * HttpApi.editRecommend. The base class drives the screen: initLayout supplies the layout,
 * initView sets the title, and initData wires the confirm button. On click the button validates
 * the field and sends the request. On the success message it refreshes the member cache and closes
 * the screen; any other message or a failure is shown as a toast and the screen stays open.
 */
package com.ixtalio.yptauction.ui.me.extension.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.ClearEditText;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：绑定ZT
 */
public class BindZTActivity extends BaseActivity
{

    /**
     * Filled in by BindZTActivity_ViewBinding; its text is read only when the confirm button is
     * clicked.
     */
    @BindView(R.id.et_phone)
    ClearEditText et_phone;

    @BindView(R.id.tv_sure)
    RoundTextView tv_sure;

    @Override
    protected int initLayout()
    {
        return R.layout.activity_bind_zt;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        titleBuilder.setTitleText("绑定我的推荐人");
    }

    @Override
    protected void initData()
    {
        tv_sure.setOnClickListener(new OnClickFastListener(2000)
        {
            @Override
            public void onFastClick(View v)
            {
                // Checks run in order: empty text first, then any length other than exactly 11
                // characters. For example, a 10-digit entry gets the second toast and no request
                // is sent.
                if (et_phone.getText().toString().equals(""))
                {
                    ToastUtils.show("手机号不能为空");
                } else
                {
                    if (et_phone.length() != 11)
                    {
                        ToastUtils.show("请输入正确手机号");
                    } else
                    {
                        hideSoftKeyBoard(mActivitySelf);
                        // loginToken and memberId are inherited; the field text is sent as typed.
                        HttpApi.editRecommend(loginToken, memberId, et_phone.getText().toString(), new JsonResponseHandler()
                        {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response)
                            {
                                super.onSuccess(statusCode, response);
                                try
                                {
                                    String message = response.getString("message");
                                    // Success is judged only by the message being equal to "成功",
                                    // not by statusCode. Any other message, including an empty
                                    // one, is shown as a toast.
                                    if (StringUtils.equals(message, "成功"))
                                    {
                                        // The cache refresh is not awaited: the toast and finish()
                                        // happen at once, and its failure is ignored.
                                        HttpApi.setMemberCache(loginToken, memberId, new JsonResponseHandler()
                                        {
                                            @Override
                                            public void onFailure(int statusCode, String error_msg)
                                            {

                                            }
                                        });
                                        ToastUtils.show("绑定成功");
                                        finish();
                                    } else
                                    {
                                        ToastUtils.show(message);
                                    }
                                } catch (JSONException e)
                                {
                                    // A response without a "message" key ends here, so the user
                                    // sees nothing and the screen stays open.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg)
                            {
                                ToastUtils.show(error_msg);
                            }
                        });
                    }
                }
            }
        });
    }

}
