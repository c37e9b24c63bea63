/*
 * Shows the password menu with three entries: change login password, change pay password and reset
 * pay password. On start it asks the server through HttpApi.isOpenAccount and stores the result in
 * hasCard. The two pay-password entries read hasCard and either open their screen or show a
 * prepared dialog asking the user to add a bank card; its confirm button opens
 * AddBankCardActivity. The dialog is built in initData, so it must exist before any click reaches
 * onClick.
 */
package com.ixtalio.yptauction.ui.setting.password;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.wallet.activity.AddBankCardActivity;
import com.ixtalio.yptauction.ui.setting.password.activity.ChangeLoginPwdActivity;
import com.ixtalio.yptauction.ui.setting.password.activity.ChangePayPwdActivity;
import com.ixtalio.yptauction.ui.setting.password.activity.ResetPayPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPasswordManagerActivity extends BaseActivity {
    private RxDialogSureCancel rxDialogSureCancel;
    /**
     * 0 makes the pay-password entries show the add-card dialog; 1 lets them open their screens.
     * It starts at 0, so the dialog is shown before the server replies, and also after a failed
     * request or unreadable JSON.
     */
    private int hasCard;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("密码管理");
        HttpApi.isOpenAccount(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    int code = response.getInt("code");
                    // A code of 200 sets 0, which shows the dialog. Any other code, e.g. 500, sets
                    // 1 and lets the pay-password screens open.
                    if (code == 200) {
                        hasCard = 0;
                    } else {
                        hasCard = 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failure leaves hasCard unchanged, so it stays 0 if no reply has arrived.
            @Override
            public void onFailure(int statusCode, String response) {

            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_user_password_manager;
    }

    @Override
    protected void initData() {
        rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.setTitleVis(false);
        rxDialogSureCancel.setContentSize(16);
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setContent("请先添加银行卡");
        rxDialogSureCancel.setSure("添加");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSureCancel.dismiss();
            }
        });
        // Confirming closes the dialog before starting AddBankCardActivity.
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSureCancel.dismiss();
                goTo(AddBankCardActivity.class);
            }
        });
    }

    @OnClick({R.id.tv_change_login_pwd, R.id.tv_change_pay_pwd, R.id.tv_reset_pay_pwd})
    @Override
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.tv_change_login_pwd:      //修改登录密码
                goTo(ChangeLoginPwdActivity.class);
                break;

            case R.id.tv_change_pay_pwd:        //修改支付密码
                // Both pay-password entries share the same hasCard gate; only the login-password
                // entry skips it.
                if (hasCard == 0) {
                    rxDialogSureCancel.show();
                } else {
                    goTo(ChangePayPwdActivity.class);
                }
                break;

            case R.id.tv_reset_pay_pwd:         //重置支付密码
                if (hasCard == 0) {
                    rxDialogSureCancel.show();
                } else {
                    goTo(ResetPayPasswordActivity.class);
                }
                break;
        }
    }
}
