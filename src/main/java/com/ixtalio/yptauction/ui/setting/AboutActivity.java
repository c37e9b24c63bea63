/*
 * Shows the About screen: it sets the title text and fills one TextView with a fixed label
 * followed by the installed app's version name. It implements the update dialog and download
 * listener interfaces, but only the button callback does anything, and it only logs the clicked
 * id.
 */
package com.ixtalio.yptauction.ui.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.hb.library.widget.timi_appupdate.listener.OnButtonClickListener;
import com.hb.library.widget.timi_appupdate.listener.OnDownloadListener;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;

import java.io.File;

/**
 *  关于我们
 */
public class AboutActivity extends BaseActivity implements OnButtonClickListener,OnDownloadListener {

    @BindView(R.id.tv_version)
    TextView mVersionTv;
    /**
     * Stays empty if the package lookup fails, so the label then shows only the prefix.
     */
    private String verName = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("关于");
        try {
            // Flag 0 asks for no extra package details; only versionName is read from the result.
            verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mVersionTv.setText("版本" + verName);
    }

    @Override
    protected void initData() {

    }



    @Override
    public void onButtonClick(int id) {
        Log.e("TAG", String.valueOf(id));
    }

    @Override
    public void start() {

    }

    @Override
    public void downloading(int max, int progress) {

    }

    @Override
    public void done(File apk) {

    }

    @Override
    public void error(Exception e) {

    }

    @Override
    public void cancel() {

    }
}
