/*
 * Shows the phone and password sign-in screen and handles its five clickable views through one
 * onClick. A successful HttpApi.login sends the MD5 of the password and stores the session (token,
 * uid, username, phone) plus the first_open and islogin flags, then opens MainActivity and closes
 * this screen. The "type" string extra shapes how the screen exits. "splash" swaps the close icon
 * for a skip link, and "403" makes both the close button and the back key restart MainActivity in
 * a cleared task instead of only finishing. Register and forgot-password open
 * ForgetOrRegisterActivity with type 2 or 1.
 */
package com.ixtalio.yptauction.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ixtalio.yptauction.ui.login.bean.UserInfoBean;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.widght.round_view.RoundTextView;

import org.json.JSONObject;

/**
 * @describe 登录界面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.rel_finish)
    RelativeLayout rel_finish;
    @BindView(R.id.tv_skip)
    TextView mSkipTv;
    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.et_password)
    ClearEditText et_password;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_login)
    RoundTextView tv_login;
    /**
     * A String extra, unlike the int "type" extra this screen passes on to
     * ForgetOrRegisterActivity; it is null when the extra is absent.
     */
    private String type;

    @Override
    protected int initLayout() {
        return R.layout.activity_hxyx_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleVisibility(true);
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
        // From the splash screen the user may bypass login, so the skip link replaces the close
        // icon.
        if (StringUtils.equals(type, "splash")) {
            iv_close.setVisibility(View.GONE);
            mSkipTv.setVisibility(View.VISIBLE);
        } else {
            mSkipTv.setVisibility(View.GONE);
            iv_close.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_forgot_password, R.id.tv_register, R.id.tv_skip, R.id.rel_finish})
    @Override
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {    //判断是否多次点击
            return;
        }
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_login:
                // The loading dialog is dismissed in both callbacks; if the parsed bean or its
                // data is null on success, the dialog closes and the screen stays open.
                showDialogLoading(R.string.loading);
                String phone = et_phone.getText().toString();
                String pwd = et_password.getText().toString();
                // Sends the phone as typed and only the MD5 of the password; no local length check
                // runs here, unlike on the register and reset screen.
                HttpApi.login(phone, RxTool.Md5(pwd), new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        hideDialogLoading();
                        Gson gson = new Gson();
                        UserInfoBean infoBean = gson.fromJson(response.toString(), UserInfoBean.class);
                        if (StringUtils.isNotNull(infoBean)) {
                            UserInfoBean.DataBean data = infoBean.getData();
                            if (StringUtils.isNotNull(data)) {
                                RxSPTool.getBoolean(mActivitySelf, "first_open");
                                // These session keys match the ones ForgetOrRegisterActivity
                                // stores after a successful registration.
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
                        hideDialogLoading();
                        hideSoftKeyBoard(mActivitySelf);
                        ToastUtils.show(msg);
                    }
                });
                break;
            case R.id.rel_finish:
                hideSoftKeyBoard(mActivitySelf);
                // For type "403" the close button starts MainActivity in a fresh task, since
                // CLEAR_TASK needs NEW_TASK; otherwise it only finishes and returns to the screen
                // below.
                if (StringUtils.equals(type, "403")) {
                    Intent intent1 = new Intent(RxTool.getContext(), MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tv_register:
                // Register passes type 2 and forgot-password passes type 1;
                // ForgetOrRegisterActivity treats only 1 as a reset.
                intent.putExtra("type", 2);
                goTo(ForgetOrRegisterActivity.class, intent);
                break;
            case R.id.tv_forgot_password:
                intent.putExtra("type", 1);
                goTo(ForgetOrRegisterActivity.class, intent);
                break;
            case R.id.tv_skip:
                // Skipping sets first_open to true without storing any session, then goes to
                // MainActivity.
                RxSPTool.putBoolean(mActivitySelf, "first_open", true);
                hideSoftKeyBoard(mActivitySelf);
                goTo(MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back event of a press (repeat count 0); returning true bypasses
        // the default back handling, so this code alone decides whether to finish or restart
        // MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (StringUtils.equals(type, "403")) {
                Intent intent = new Intent(RxTool.getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                finish();
            }

            return true;
        }

        // Other keys, and repeated back events from a held key, fall through to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }
}
