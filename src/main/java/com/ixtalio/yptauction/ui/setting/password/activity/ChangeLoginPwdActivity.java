/*
 * Lets the user change the login password. Tapping save reads the three fields and passes them to
 * checkPassword. checkPassword runs checkNullOrEquals and, only if it passes, sends MD5 hashes of
 * the old password and the confirmed new password to HttpApi.editPasswordOfMember. A 200 reply
 * logs the user out and restarts MainActivity in a cleared task. A failed request shows the
 * server's text.
 */
package com.ixtalio.yptauction.ui.setting.password.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.hb.library.tool.RxTool;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.ClearEditText;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码
 */
public class ChangeLoginPwdActivity extends BaseActivity {
    @BindView(R.id.et_old_password)
    ClearEditText mOldPasswordEt;
    @BindView(R.id.et_new_password)
    ClearEditText mNewPasswordEt;
    @BindView(R.id.et_new_password_again)
    ClearEditText mNewPasswordAgainEt;
    @BindView(R.id.tv_save)
    RoundTextView tv_save;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("修改登录密码");

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_change_login_pwd;
    }

    @Override
    protected void initData() {
        // The fields are read at tap time, so the values checked are whatever is typed when save
        // is pressed.
        tv_save.setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View v) {
                String oldPassword = mOldPasswordEt.getText().toString();
                String newPassword = mNewPasswordEt.getText().toString();
                String confirmPassword = mNewPasswordAgainEt.getText().toString();
                checkPassword(oldPassword, newPassword, confirmPassword);
            }
        });
    }

    /**
     * 修改密码
     */
    private void checkPassword(String oldPassword, String newPassword, String confirmPassword) {
        if (checkNullOrEquals(oldPassword, newPassword, confirmPassword)) {
            // confirmPassword is hashed in place of newPassword. After validation the two are
            // equal, so the server gets the new password's hash either way.
            HttpApi.editPasswordOfMember(loginToken, RxTool.Md5(oldPassword), RxTool.Md5(confirmPassword), memberId, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    try {
                        int code = response.getInt("code");
                        // Any code other than 200 shows nothing and leaves the screen open.
                        if (code == 200) {
                            // Logout runs before the navigation. The NEW_TASK | CLEAR_TASK flags
                            // clear the existing task, so the user cannot go back to settings with
                            // the old session.
                            MyApplication.getInstance().logout();
                            ToastUtils.show("修改成功");
                            goTo(MainActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String response) {
                    ToastUtils.show(response);
                }
            });
        }
    }

    /**
     * The checks run in a fixed order: all three fields for emptiness, then each for a length of
     * at least 6, then new against confirm. The first failing check shows its own toast and
     * returns false, so at most one message appears. For example, old "12345" with new "abcdef"
     * fails on the old password's length before new and confirm are ever compared.
     */
    private boolean checkNullOrEquals(String oldPassword, String newPassword, String confirmPassword) {
        if (StringUtils.isEmpty(oldPassword)) {
            ToastUtils.show("原密码不能为空");
            return false;
        }

        if (StringUtils.isEmpty(newPassword)) {
            ToastUtils.show("新密码不能为空");
            return false;
        }

        if (StringUtils.isEmpty(confirmPassword)) {
            ToastUtils.show("确认密码不能为空");
            return false;
        }
        if (oldPassword.length() < 6) {
            ToastUtils.show("原密码格式不正确,不得小于6位");
            return false;
        }
        if (newPassword.length() < 6) {
            ToastUtils.show("新密码格式不正确,不得小于6位");
            return false;
        }
        if (confirmPassword.length() < 6) {
            ToastUtils.show("确认密码格式不正确,不得小于6位");
            return false;
        }
        if (!StringUtils.equals(newPassword, confirmPassword)) {
            ToastUtils.show("新密码与确认密码不一致,请确认");
            return false;
        }
        return true;
    }
}
