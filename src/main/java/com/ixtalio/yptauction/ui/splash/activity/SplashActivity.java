/*
 * Launch screen that picks where the app goes first. When the stored "first_open" flag reads
 * false, it shows an RxDialogYinSi that cannot be dismissed by cancelling. The dialog's first
 * listener goes to login and its second finishes this activity. Otherwise the screen waits 2500 ms
 * and opens MainActivity. Both navigation paths finish this activity, so Back does not return to
 * it.
 */
package com.ixtalio.yptauction.ui.splash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.hb.library.tool.RxBarTool;
import com.hb.library.tool.RxSPTool;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.widght.TimeManager;
import com.ixtalio.yptauction.widght.dialog.RxDialogYinSi;

public class SplashActivity extends AppCompatActivity {
    public String loginToken;
    public int memberId;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RxBarTool.hideStatusBar(this);// 隐藏状态栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        TimeManager.getInstance().getServiceTime();
        memberId = RxSPTool.getInt(this, "uid");
        loginToken = RxSPTool.getString(this, "access_token");
        if (!RxSPTool.getBoolean(this, "first_open")) {
            final RxDialogYinSi yinSiDialog = new RxDialogYinSi(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterLoginActivity();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Not cancelable, so the dialog can be left only through one of its two listeners.
            yinSiDialog.setCancelable(false);
            yinSiDialog.show();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enterHomeActivity();
                }
            }, 2500);

        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so the delayed jump to
        // MainActivity cannot start after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void enterLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Tags the launch with type "splash" for the receiving activity.
        intent.putExtra("type", "splash");
        startActivity(intent);
        finish();
    }

    private void enterHomeActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
