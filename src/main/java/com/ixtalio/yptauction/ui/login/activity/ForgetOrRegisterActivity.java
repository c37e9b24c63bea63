/*
 * Serves two flows chosen by the integer "type" extra: 1 resets a forgotten password, and any
 * other value registers a new account and signs it in. LoginActivity opens this screen with 1 for
 * forgot-password or 2 for register. initData reshapes one layout for each flow, and the bound
 * onClick handles every button, checking the password length before calling HttpApi. In reset
 * mode, requesting a code is a chain: getUserUUID looks up a uuid for "m_" plus the phone and
 * stores it in the uuid field, then getCode asks for the code by that uuid, and the later reset
 * call sends the stored uuid. A successful code request in either flow starts a CountTimer on the
 * send-code button, and onDestroy cancels whichever timer countTimer holds.
 */
package com.ixtalio.yptauction.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.library.tool.RxSPTool;
import com.hb.library.tool.RxTool;
import com.hb.library.utils.SharedPreferencesUtils;
import com.hb.library.utils.StatusBarUI;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hx_edittext.ClearEditText;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.login.bean.GetUserUUIDBean;
import com.ixtalio.yptauction.ui.login.bean.LoginCheckMobileBean;
import com.ixtalio.yptauction.ui.login.bean.UserInfoBean;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.ui.webview.activity.TimiAgreementWebViewActivity;
import com.ixtalio.yptauction.widght.CountTimer;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 忘记密码与注册页面
 */
public class ForgetOrRegisterActivity extends BaseActivity {

    /**
     * Hidden in reset mode (type 1) together with ll_bottom and the agreement checkbox; visible in
     * register mode.
     */
    @BindView(R.id.ll_direct)
    LinearLayout ll_direct;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_next)
    RoundTextView tv_next;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_send_code)
    RoundTextView tv_send_code;
    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.et_password)
    ClearEditText et_password;
    @BindView(R.id.et_verify_code)
    ClearEditText et_verify_code;
    /**
     * Despite its name this is an edit field; its text is sent as the fourth argument of
     * newUserLogin during registration.
     */
    @BindView(R.id.tv_directMobile)
    ClearEditText tv_directMobile;
    /**
     * Tapping this icon toggles whether the password field shows plain or masked text.
     */
    @BindView(R.id.iv_eye)
    ImageView mCheckPwdIv;
    @BindView(R.id.tv_title)
    TextView mTitleTV;
    @BindView(R.id.ck_register)
    CheckBox mCheckBox;
    /**
     * Flow selector read from the int "type" extra: 1 means password reset, and anything else
     * means registration (LoginActivity passes 2, and a missing extra gives 0).
     */
    private int type;
    /**
     * 是否开始倒计时
     */
    private boolean isCountDown = false;
    /**
     * Replaced on every successful code request and again when a countdown reaches zero; onDestroy
     * cancels whatever instance is stored here.
     */
    private CountTimer countTimer;
    /**
     * Set from getUserUUID's response and later sent with userUpdatePassword, so in reset mode the
     * code must be requested before Confirm is pressed.
     */
    private String uuid;
    /**
     * Holds the last parsed getCodeByUUID response; only its message is read, to decide whether to
     * start the countdown.
     */
    private LoginCheckMobileBean checkMobileBean;
    /**
     * 首次显示密码标记，默认首次为隐藏
     */
    private boolean isHideFirst = true;

    @Override
    protected int initLayout() {
        return R.layout.activity_forget_or_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent, which falls into the register branches of
        // initData and onClick.
        type = getIntent().getIntExtra("type", 0);
        setTitleVisibility(true);
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
    }

    @Override
    protected void initData() {
        // Reset mode hides the register-only rows and the checkbox, then relabels the screen as
        // Confirm, Back to login and Reset login password.
        if (type == 1) {
            ll_direct.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            mCheckBox.setVisibility(View.GONE);
            tv_next.setText("确认");
            tv_back.setText("返回登录");
            mTitleTV.setText("重置登录密码");
        } else {
            // Register mode labels the screen Register, Have an account go log in, and Register.
            tv_next.setText("注册");
            tv_back.setText("已有账号，去登录");
            mTitleTV.setText("注册");
            mCheckBox.setVisibility(View.VISIBLE);
            // Starts unchecked, and onClick refuses to register while it stays unchecked.
            mCheckBox.setChecked(false);
            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only ticking the box opens the agreement page with urlId "14", the same page
                    // the bottom links open; unticking does nothing.
                    if (isChecked) {
                        Intent intent = new Intent();
                        intent.putExtra("urlId", "14");
                        goTo(TimiAgreementWebViewActivity.class, intent);
                    }
                }
            });
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_next, R.id.tv_send_code, R.id.ll_bottom_1, R.id.ll_bottom_2, R.id.iv_eye})
    @Override
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {    //判断是否多次点击
            return;
        }
        // All four inputs are read on every click, even in branches that ignore them.
        Intent intent = new Intent();
        String phone = et_phone.getText().toString();
        String password = et_password.getText().toString();
        String verifyCode = et_verify_code.getText().toString();
        String directMobile = tv_directMobile.getText().toString();
        switch (v.getId()) {
            case R.id.tv_next:
                // The 6 to 15 character rule applies to both flows: a 5-character password stops
                // here, a 16-character one stops at the next check, and 6 or 15 pass.
                if (password.length() < 6) {
                    ToastUtils.show("密码不得小于6位");
                    return;
                }
                if (password.length() > 15) {
                    ToastUtils.show("密码不得大于15位");
                    return;
                }
                if (type == 1) {
                    // The reset request sends the uuid stored by getUserUUID, the phone, the typed
                    // code and the MD5 hash of the password, never the plain text.
                    HttpApi.userUpdatePassword(mActivitySelf, uuid, phone, verifyCode, RxTool.Md5(password), new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            // Sets the same first_open flag that LoginActivity sets after login or
                            // skip, then closes back to the screen below.
                            RxSPTool.putBoolean(mActivitySelf, "first_open", true);
                            ToastUtils.show("重置成功,请重新登录");
                            finish();
                        }

                        @Override
                        public void onFailure(int statusCode, String msg) {
                            // Failure hides the keyboard and shows the server's message; the
                            // screen stays open so the user can retry.
                            hideSoftKeyBoard(mActivitySelf);
                            ToastUtils.show(msg);
                        }
                    });
                } else {
                    // The agreement check comes after the password rule, so a bad password is
                    // reported before an unticked box.
                    if (!mCheckBox.isChecked()) {
                        ToastUtils.show("请先勾选《用户协议》");
                        return;
                    }
                    // newUserLogin both registers and signs in: on success it returns the same
                    // user data that a normal login returns.
                    HttpApi.newUserLogin(mActivitySelf, phone, RxTool.Md5(password), verifyCode, directMobile, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            hideDialogLoading();
                            Gson gson = new Gson();
                            // Parses the whole response as UserInfoBean; if the bean or its data
                            // part is null, nothing is stored and the screen stays open.
                            UserInfoBean infoBean = gson.fromJson(response.toString(), UserInfoBean.class);
                            if (StringUtils.isNotNull(infoBean)) {
                                UserInfoBean.DataBean data = infoBean.getData();
                                if (StringUtils.isNotNull(data)) {
                                    ToastUtils.show("注册成功");
                                    // Stores the same session keys that LoginActivity stores on
                                    // login (token, uid, username, phone, first_open, islogin),
                                    // then opens MainActivity and closes this screen.
                                    RxSPTool.putString(mActivitySelf, "access_token", data.getAccess_token());
                                    RxSPTool.putInt(mActivitySelf, "uid", data.getUid());
                                    RxSPTool.putString(mActivitySelf, "username", data.getUsername());
                                    RxSPTool.putString(mActivitySelf, "userPhone", phone);
                                    RxSPTool.putBoolean(mActivitySelf, "first_open", true);
                                    SharedPreferencesUtils.setParam(getApplicationContext(), "islogin", true);
                                    goTo(MainActivity.class);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String msg) {
                            hideSoftKeyBoard(mActivitySelf);
                            ToastUtils.show(msg);
                        }
                    });
                }

                break;
            case R.id.tv_send_code:
                if (type == 1) {//忘记密码
                    // Reset mode checks the phone before any request: an empty field gives one
                    // message, and any other length than 11, such as 10 or 12 digits, gives
                    // another.
                    if (StringUtils.isEmpty(phone)) {
                        ToastUtils.show("请输入手机号");
                        return;
                    }
                    if (phone.length() != 11) {
                        ToastUtils.show("手机号码不足11位,请重新输入");
                        return;
                    }
                    // The lookup key is the phone with an "m_" prefix, so 12345678901 becomes
                    // m_12345678901; getUserUUID then chains into getCode.
                    getUserUUID("m_" + phone);
                } else {
                    // Register mode sends the phone straight to newUserLoginSendCode, without the
                    // local checks used in reset mode.
                    HttpApi.newUserLoginSendCode(mActivitySelf, phone, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            // Builds a fresh CountTimer on the send-code button and attaches
                            // onTimerListener, which rebuilds the timer when the count reaches
                            // zero.
                            countTimer = new CountTimer(tv_send_code, 60, 1, R.string.send_validate_again, " ", "s");
                            countTimer.start();
                            countTimer.setOnTimerListener(onTimerListener);
                        }

                        @Override
                        public void onFailure(int statusCode, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
                }

                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_eye:
                // isHideFirst true means the password is currently masked, so a tap reveals it and
                // shows the open-eye icon; the next tap reverses both.
                if (isHideFirst) {
                    mCheckPwdIv.setImageResource(R.mipmap.eye_open);
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    et_password.setTransformationMethod(method);
                    isHideFirst = false;
                } else {
                    mCheckPwdIv.setImageResource(R.mipmap.eye_close);
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    et_password.setTransformationMethod(method);
                    isHideFirst = true;
                }
                // Swapping the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                int index = et_password.getText().toString().length();
                et_password.setSelection(index);
                break;
            // Both bottom links open the same agreement page, with urlId "14", that ticking the
            // checkbox opens.
            case R.id.ll_bottom_1:
            case R.id.ll_bottom_2:
                intent.putExtra("urlId", "14");
                goTo(TimiAgreementWebViewActivity.class, intent);
                break;
            default:
                break;
        }
    }

    /**
     * First step of a reset code request: it posts the key, reads "data" as a string, strips
     * backslashes, parses it as GetUserUUIDBean, stores the uuid and passes it to getCode.
     */
    private void getUserUUID(String str) {
        HttpApi.getUserUUID(mActivitySelf, str, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                String data;
                try {
                    data = response.getString("data");
                    // The Java literal is the regex for one backslash, so every backslash is
                    // removed before Gson parses the text; for example {\"uuid\":\"a1\"} becomes
                    // {"uuid":"a1"}.
                    data = data.replaceAll("\\\\", "");
                    Gson gson = new Gson();
                    GetUserUUIDBean bean = gson.fromJson(data, GetUserUUIDBean.class);
                    uuid = bean.getUuid();
                    getCode(uuid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                hideSoftKeyBoard(mActivitySelf);
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Second step of a reset code request: it asks for the code by uuid and starts the countdown
     * only when the parsed message equals "成功" (success).
     */
    private void getCode(String uuid) {
        HttpApi.getCodeByUUID(mActivitySelf, uuid, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                checkMobileBean = gson.fromJson(response.toString(), LoginCheckMobileBean.class);
                if (StringUtils.equals(checkMobileBean.getMessage(), "成功")) {
                    countTimer = new CountTimer(tv_send_code, 60, 1, R.string.send_validate_again, " ", "s");
                    countTimer.start();
                    countTimer.setOnTimerListener(onTimerListener);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                hideSoftKeyBoard(mActivitySelf);
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 计时器监听
     */
    private CountTimer.OnTimerListener onTimerListener = new CountTimer.OnTimerListener() {
        // Only the zero tick matters: it clears isCountDown and replaces countTimer with a timer
        // that is not started, and that new instance is the one onDestroy later cancels.
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished == 0) {
                isCountDown = false;
                //倒计时结束后重建计时器
                countTimer = new CountTimer(tv_send_code, 60, 1, R.string.send_validate_again, " ", "s");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // countTimer is only assigned after a successful code request, so it can still be null
        // here.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }
}
