/*
 * Shows the logged-in user's own promotion page: their recommender, the direct and indirect
 * counts, and the members under them. initData makes the same two requests as
 * OtherExtensionActivity but with the user's own memberId, and skips view updates if the activity
 * is already destroyed when a reply comes back. onResume asks for the user's recommender by
 * userPhone on every return to the screen, so coming back from BindZTActivity shows the bound
 * number instead of the bind button. A "User_Extension" event opens OtherExtensionActivity for the
 * tapped member.
 */
package com.ixtalio.yptauction.ui.me.extension.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hb.library.tool.RxDataTool;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.extension.adapter.UserExtensionListAdapter;
import com.ixtalio.yptauction.ui.me.extension.bean.DirectAndindirectCountOfMemberBean;
import com.ixtalio.yptauction.ui.me.extension.bean.UserExtensionListBean;
import com.ixtalio.yptauction.widght.round_view.RoundRelativeLayout;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 描述：我的推广
 */
public class UserExtensionManagerActivity extends BaseActivity
{
    /**
     * The bind button and rel_zt are shown alternately: the button when no recommender is set, the
     * panel with the masked phone otherwise.
     */
    @BindView(R.id.tv_bind)
    RoundTextView tv_bind;

    @BindView(R.id.rel_zt)
    RoundRelativeLayout rel_zt;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_zt_num)
    TextView tv_zt_num;

    @BindView(R.id.tv_jt_num)
    TextView tv_jt_num;

    @BindView(R.id.rv_zt)
    RecyclerView rv_zt;

    private UserExtensionListBean bean;

    private List<UserExtensionListBean.DataBean> dataBeans;

    private UserExtensionListAdapter adapter;

    @Override
    protected int initLayout()
    {
        return R.layout.activity_user_extension_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        titleBuilder.setTitleText("我的推广");

        rv_zt.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Constructed with "user", while OtherExtensionActivity passes "other".
        adapter = new UserExtensionListAdapter(getActivity(), "user");
        rv_zt.setAdapter(adapter);

    }

    @Override
    protected void initData()
    {
        //查询指定用户下属直接与间接用户统计
        HttpApi.directAndindirectCountOfMember(loginToken, memberId, new JsonResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, JSONObject response)
            {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                DirectAndindirectCountOfMemberBean directAndindirectCountOfMemberBean = gson.fromJson(response.toString(), DirectAndindirectCountOfMemberBean.class);
                // Parsing happens first, but views are touched only while the activity is alive; a
                // reply that arrives after destruction is dropped.
                if (!isDestroy(mActivitySelf))
                {
                    if (StringUtils.isNotNull(directAndindirectCountOfMemberBean))
                    {
                        List<DirectAndindirectCountOfMemberBean.DataBean> data = directAndindirectCountOfMemberBean.getData();
                        if (StringUtils.isNotNull(data) && data.size() > 0)
                        {
                            tv_zt_num.setText(data.get(0).getDirect_count() + "");
                            tv_jt_num.setText(data.get(0).getIndirect_count() + "");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg)
            {

            }
        });

        //个人推广
        HttpApi.memberPromotion(loginToken, memberId, 1, 1000, new JsonResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, JSONObject response)
            {
                // Dismissed before the destroyed check, so the dialog goes away even when the
                // result is dropped.
                hideDialogLoading();
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                bean = gson.fromJson(response.toString(), UserExtensionListBean.class);
                if (!isDestroy(mActivitySelf))
                {
                    if (StringUtils.isNotNull(bean))
                    {
                        dataBeans = bean.getData();
                        // An absent or empty list leaves whatever the adapter already showed.
                        if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0)
                        {
                            adapter.setData(dataBeans);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg)
            {
                hideDialogLoading();
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume rather than once, so a binding done in BindZTActivity is reflected
        // when the user comes back.
        HttpApi.getUserDirectMember(userPhone, new JsonResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, JSONObject response)
            {
                super.onSuccess(statusCode, response);
                try
                {
                    String data = response.getString("data");
                    // An empty "data" string means no recommender: the bind button is shown and
                    // gets a fresh click listener on each such reply. A missing key throws into
                    // the catch and leaves both views as they were.
                    if (StringUtils.equals(data, ""))
                    {
                        tv_bind.setVisibility(View.VISIBLE);
                        rel_zt.setVisibility(View.GONE);
                        tv_bind.setOnClickListener(new OnClickFastListener(2000)
                        {
                            @Override
                            public void onFastClick(View v)
                            {
                                goTo(BindZTActivity.class);
                            }
                        });
                    } else
                    {
                        tv_bind.setVisibility(View.GONE);
                        rel_zt.setVisibility(View.VISIBLE);
                        // Only a masked form of the number is displayed.
                        tv_phone.setText(RxDataTool.hideMobilePhone4(data));
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg)
            {

            }
        });
    }

    /**
     * 查看自己推广
     */
    @Subscriber(tag = "User_Extension")
    public void checkUserExtension(UserExtensionListBean.DataBean dataBean)
    {
        // Acts on every "User_Extension" event it receives, without checking the member against
        // dataBeans.
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is added on top of the same extras that OtherExtensionActivity
        // builds for its own events.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The title prefers the name and falls back to the mobile number when the name is empty.
        if (StringUtils.isNotEmpty(dataBean.getName()))
        {
            intent.putExtra("title", dataBean.getName());
        } else
        {
            intent.putExtra("title", dataBean.getMobile());
        }

        intent.putExtra("memberId", dataBean.getMember_id() + "");
        goTo(OtherExtensionActivity.class, intent);
    }

}
