/*
 * First step of resetting the payment password. The user's phone is shown, an SMS code can be
 * requested for it, and the code plus an ID-card number are sent to HttpApi.resetPassWord. Clicks
 * on send and next go through onClick, which drops repeated taps via AntiShake. getCode starts a
 * countdown on mSendCodeTv, held in timerUtils and cancelled by onDestroy. A reply code of 0 from
 * next opens ResetPayPasswordFinishActivity and closes this screen.
 */
package com.ixtalio.yptauction.ui.setting.password.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hb.library.utils.IDCardVerfifyUtil;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.ClearEditText;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.widght.CountDownTimerUtils;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码——第一步
 */
public class ResetPayPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_user_phone)
    TextView mUserPhoneTv;
    @BindView(R.id.et_user_id)
    ClearEditText mUserIdEt;
    @BindView(R.id.et_verify_code)
    ClearEditText mVerifyCodeEt;
    @BindView(R.id.tv_send_code)
    RoundTextView mSendCodeTv;//发送验证码
    @BindView(R.id.tv_next)
    RoundTextView mNextStepTv;
    /**
     * Set only after an SMS request returns. It stays null if send was never pressed, which
     * onDestroy checks for.
     */
    private CountDownTimerUtils timerUtils;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("重置支付密码");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_reset_pay_password;
    }

    @Override
    protected void initData() {
        // userPhone comes from the base class. The number shown here is also the one sent with the
        // SMS request and the reset.
        mUserPhoneTv.setText(userPhone);
    }

    @OnClick({R.id.tv_next, R.id.tv_send_code})
    @Override
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.tv_next:
                // The phone number is taken from the label, not from an input, so the user cannot
                // change which number is used.
                next(mUserPhoneTv.getText().toString(), mVerifyCodeEt.getText().toString(),mUserIdEt.getText().toString());
                break;
            case R.id.tv_send_code:
                getCode();
                break;
            default:
                break;
        }
    }

    /*
 * 下一步
 * */
    private void next(String mobile, String smscode,String idCard) {
        if (checkInfo(smscode, idCard)) {
            HttpApi.resetPassWord(loginToken, mobile, smscode,memberId,idCard, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    try {
                        int code = response.getInt("code");
                        // message is read before code is checked, so a reply without it throws and
                        // neither branch runs, even for code 0.
                        String message = response.getString("message");
                        if (code == 0) {
                            goTo(ResetPayPasswordFinishActivity.class);
                            finish();
                        } else {
                            hideSoftKeyBoard(mActivitySelf);
                            ToastUtils.show(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String response) {
                    hideSoftKeyBoard(mActivitySelf);
                    ToastUtils.show("请求失败，请稍后重试");
                }
            });
        }
    }

    /*
     * 下一步-判空
     */
    private boolean checkInfo(String verifyCode, String idCard) {
        if (StringUtils.isEmpty(verifyCode)) {
            ToastUtils.show("验证码不能为空");
            return false;
        }

        if (StringUtils.isEmpty(idCard)) {
            ToastUtils.show("身份证不能为空");
            return false;
        }

        if (!IDCardVerfifyUtil.validate_effective(idCard)) {
            ToastUtils.show("请输入正确身份证号");
            return false;
        }
        if (idCard.length() != 18) {
            ToastUtils.show("输入正确证件号");
            return false;
        }

        return true;
    }

    private void getCode() {
        // An empty phone label makes send do nothing, with no message.
        if (StringUtils.isNotEmpty(mUserPhoneTv.getText().toString())) {
            HttpApi.getResetPayPwdSms(mActivitySelf, mUserPhoneTv.getText().toString(), new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    // Success and failure both start the same countdown with 60000, 1000 and the
                    // label 重新获取. The send button therefore behaves the same whether or not the
                    // SMS request went through.
                    timerUtils = new CountDownTimerUtils(60000, 1000, mSendCodeTv, mSendCodeTv, "重新获取");
                    timerUtils.start();
                }

                @Override
                public void onFailure(int statusCode, String response) {
                    timerUtils = new CountDownTimerUtils(60000, 1000, mSendCodeTv, mSendCodeTv, "重新获取");
                    timerUtils.start();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops the countdown from updating mSendCodeTv after the screen
        // is destroyed.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }
}
