/*
 * Lets the user edit a nickname and submit it for review. initView fills the field from the "name"
 * extra and keeps the "url" extra. The save button checks length and emptiness, then checkNickName
 * asks the server to vet the name, and only on code 0 does auditMemberInfo submit the name with
 * the unchanged avatar URL. On a "更新成功" reply the name is posted on EventBus under the tag "修改昵称"
 * and the screen closes.
 */
package com.ixtalio.yptauction.ui.me.userinfo.activity;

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
import org.simple.eventbus.EventBus;

public class ChangeNickNameActivity extends BaseActivity {

    @BindView(R.id.et)
    ClearEditText et;
    @BindView(R.id.tv_save)
    RoundTextView tv_save;

    private String name;
    /**
     * Avatar URL from the caller, sent back unchanged in the audit request so a nickname change
     * keeps the current avatar; it may be an empty string.
     */
    private String url;

    @Override
    protected int initLayout() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        titleBuilder.setTitleText("个人资料");

        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");

        et.setText(name);
    }

    @Override
    protected void initData() {
        tv_save.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                // The length check runs before the emptiness check: a seven-character name such as
                // "abcdefg" is rejected here, while an empty field has length 0 and falls through
                // to the next branch.
                if (et.getText().length() > 6) {
                    ToastUtils.show("昵称最多输入6位!");
                } else if (StringUtils.isEmpty(et.getText().toString())) {
                    ToastUtils.show("请输入昵称");
                } else {
                    checkNickName();
                }
            }
        });
    }

    /**
     * 验证昵称
     */
    private void checkNickName() {
        HttpApi.checkNickName(loginToken, et.getText().toString(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    // Only code 0 moves on to the audit request; any other code shows the server's
                    // message and nothing is submitted. A reply missing either key throws
                    // JSONException, which is only printed, so the user sees no toast.
                    int ret = response.getInt("code");
                    String msg = response.getString("message");
                    if (ret == 0) {
                        auditMemberInfo();
                    } else {
                        ToastUtils.show(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                ToastUtils.show("更新失败,请重试");
            }

        });
    }


    /**
     * 修改用户信息审核
     */
    private void auditMemberInfo() {
        HttpApi.auditMemberInfo(loginToken, memberId, et.getText().toString(), url, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    String msg = response.getString("message");
                    // Success is judged by the message text matching exactly, not by a status
                    // code; any other message counts as failure.
                    if (StringUtils.equals(msg, "更新成功")) {
                        ToastUtils.show("更新成功");
                        // Refreshes the server-side member cache; its failure is ignored and does
                        // not block the steps below.
                        HttpApi.setMemberCache(loginToken, memberId, new JsonResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, String errMessage) {

                            }
                        });
                        // Posted before finish so the "修改昵称" subscriber in UserInfoManagerActivity
                        // receives the new name.
                        EventBus.getDefault().post(et.getText().toString(), "修改昵称");
                        finish();
                    } else {
                        ToastUtils.show("更新失败,请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                ToastUtils.show("更新失败,请重试");
            }
        });
    }

}
