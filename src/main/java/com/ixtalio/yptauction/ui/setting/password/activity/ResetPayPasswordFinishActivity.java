/*
 * Ends the pay password reset: shows the finish layout under the reset title, and its finish
 * button only closes this activity, so no state or result passes back from here.
 */
package com.ixtalio.yptauction.ui.setting.password.activity;

import android.os.Bundle;
import android.view.View;

import com.hb.library.widget.timi_onclicklistener.OnClickFastListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;

/**
 * 重置支付密码——完成。ResetPayPasswordActivity 在 resetPassWord 成功后打开本页并关闭自己，
 * so "完成" and back both return to the screen that opened the reset.
 */
public class ResetPayPasswordFinishActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_reset_pay_password_finish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("重置支付密码");
    }

    @Override
    protected void initData() {
        findViewById(R.id.tv_finish).setOnClickListener(new OnClickFastListener(2000) {
            @Override
            public void onFastClick(View view) {
                // Closing is all the button does; no result is set for the screen below.
                finish();
            }
        });
    }
}
