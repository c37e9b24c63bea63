/*
 * Takes the code step when changing the bound bank card. Bank id, account number, holder name, ID
 * number and phone arrive in the intent. The screen shows the phone, and on submit sends a
 * six-digit code with those details to HttpApi.exchangeCardValida. A readable answer opens
 * ExchangeBankCardSuccessOrFailedActivity with success or failure and closes this screen. A failed
 * request or an unreadable answer only hides the loading dialog and re-enables submit, with no
 * message.
 */
package com.ixtalio.yptauction.ui.me.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hb.library.tool.RxDataTool;
import com.hb.library.tool.RxSPTool;
import com.hb.library.widget.hx_edittext.PwdEditText;
import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ExChangeBankCardCodeActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.et_pwd)
    PwdEditText et_pwd;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Read from the intent in initView and sent unchanged. A missing extra is sent as null.
     */
    private String bnkId;
    private String acctNum;
    private String hldName;
    private String cerNum;
    private String telNum;

    @Override
    protected int initLayout() {
        return R.layout.activity_ex_change_bank_card_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bnkId=getIntent().getStringExtra("bnkId");
        acctNum=getIntent().getStringExtra("acctNum");
        hldName=getIntent().getStringExtra("hldName");
        cerNum=getIntent().getStringExtra("cerNum");
        telNum=getIntent().getStringExtra("telNum");

        tv_phone.setText("验证码已下发至预留手机号" + RxDataTool.hideMobilePhone4(telNum));
        tv_submit.setEnabled(true);
        et_pwd.setPwd(false);
    }

    @Override
    protected void initData() {
        tv_submit.setOnClickListener(new OnClickFastListener(5000) {
            @Override
            public void onFastClick(View v) {
                // Disabled before checking so a second tap cannot send twice. The short-input,
                // failed-request and unreadable-answer paths turn it back on.
                tv_submit.setEnabled(false);
                // Fewer than six characters is rejected. For example, four digits shows the toast
                // and re-enables submit, while six or more are sent.
                if (et_pwd.length()<6){
                    ToastUtils.show("请输入六位密码!");
                    tv_submit.setEnabled(true);
                    return;
                }
                showDialogLoading(R.string.loading);
                // Arguments follow the fixed order: code, bnkId, acctNum, hldName, telNum, cerNum.
                // Unlike the add-card request, no payment password is sent.
                HttpApi.exchangeCardValida(loginToken, memberId,et_pwd.getText().toString(), bnkId,acctNum,hldName,telNum,cerNum,new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int code = response.getInt("code");
                            String message = response.getString("message");
                            Intent intent=new Intent();
                            // Only code 200 is treated as success. Any other code passes the
                            // server message on as errorMsg.
                            if (code == 200) {
                                intent.putExtra("type", "成功");
                                // Writes true into RxSPTool preferences, keyed by the member id.
                                RxSPTool.putBoolean(mActivitySelf, memberId+"",true);
                            } else {
                                intent.putExtra("type", "失败");
                                intent.putExtra("errorMsg",message);
                            }
                            // The result screen is started before finish(), so back from the
                            // result skips this screen.
                            goTo(ExchangeBankCardSuccessOrFailedActivity.class,intent);
                            finish();
                            hideDialogLoading();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideDialogLoading();
                            tv_submit.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        hideDialogLoading();
                        tv_submit.setEnabled(true);
                    }
                });
            }
        });
    }




}
