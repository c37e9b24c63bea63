/*
 * Hosts the app's three main tabs, home, auction and user, as fragments in main_layout. initView
 * runs setupView, which finds the three tab buttons and shows home. It then reads the installed
 * version name, requests runtime permissions, and calls checkVersion, which can start an APK
 * download. Each fragment switch uses one transaction that hides all created fragments, adds the
 * chosen one if needed, shows it and commits; tab clicks then move the button selection and colors
 * from currentTabIndex to index. Two back presses within two seconds close all activities.
 */
package com.ixtalio.yptauction.ui.main.activity;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.hb.library.tool.RxPermissionsTool;
import com.hb.library.utils.StatusBarUI;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_appupdate.config.UpdateConfiguration;
import com.hb.library.widget.timi_appupdate.listener.OnButtonClickListener;
import com.hb.library.widget.timi_appupdate.listener.OnDownloadListener;
import com.hb.library.widget.timi_appupdate.manager.DownloadManager;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.AppManager;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.main.bean.AppUpdateBean;
import com.ixtalio.yptauction.ui.main.fragment.AuctionNewFragment;
import com.ixtalio.yptauction.ui.main.fragment.HomeFragment;
import com.ixtalio.yptauction.ui.main.fragment.UserFragment;

import java.io.File;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;


public class MainActivity extends BaseActivity implements OnButtonClickListener, OnDownloadListener {

    //tab
    private Button[] mTabs;
    /**
     * Slots 0, 1 and 2 hold the home, auction and user fragments. Each slot stays null until its
     * tab is first shown, and hideAllFragment skips null slots.
     */
    private Fragment[] fragments;
    /**
     * Tab chosen by the latest switch. It keeps its old value when the user tab is refused or the
     * id is unknown, so the selection does not move.
     */
    private int index;
    // 当前fragment的index
    private int currentTabIndex = 0;

    //双击退出
    private static long mExitTime; // 退出时间

    private DownloadManager manager;
    private AppUpdateBean updateBean;
    private AppUpdateBean.DataBean dataBean;

    /**
     * Installed version name sent with the update query; empty if the package lookup fails.
     */
    private String verName;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
        setTitleVisibility(true);

        setupView();

        // This must finish before checkVersion, which sends verName to the server.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi;
            pi = pm.getPackageInfo(getPackageName(), 0);
            verName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            verName = "";
        }

        //请求权限集合
        RxPermissionsTool.with(this)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.CAMERA)
                .addPermission(Manifest.permission.READ_PHONE_STATE)
                .initPermission();

        checkVersion();
    }

    private void checkVersion() {
        // The response is parsed with Gson into AppUpdateBean. An update is offered only when the
        // data object is present and isHave_update is true. A failure response is ignored, so
        // startup continues without a prompt.
        HttpApi.queryAppUpdateInfo(verName, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);

                Gson gson = new Gson();
                updateBean = gson.fromJson(response.toString(), AppUpdateBean.class);

                if (StringUtils.isNotNull(updateBean)) {
                    dataBean = updateBean.getData();
                    if (StringUtils.isNotNull(dataBean) && dataBean.isHave_update()) {
                        // isUpdate_flag decides whether the upgrade is forced. Button clicks and
                        // download events come back to this activity's listener methods.
                        UpdateConfiguration configuration = new UpdateConfiguration()
                                //下载完成自动跳动安装页面
                                .setJumpInstallPage(true)
                                .setShowNotification(true)
                                .setShowBgdToast(true)
                                .setForcedUpgrade(dataBean.isUpdate_flag())
                                .setButtonClickListener(MainActivity.this)
                                .setOnDownloadListener(MainActivity.this);

                        manager = DownloadManager.getInstance(MainActivity.this);
                        // The download URL, version name and description come from the server
                        // response. The APK is saved under a fixed file name, and the download
                        // starts at once.
                        manager.setApkName("yipaitang.apk")
                                .setApkUrl(dataBean.getDown_load_url())
                                .setSmallIcon(R.mipmap.icon)
                                .setShowNewerToast(false)
                                .setConfiguration(configuration)
                                .setApkVersionCode(1000)
                                .setApkVersionName(dataBean.getVersion())
                                .setAuthorities(getPackageName())
                                .setApkDescription(dataBean.getUpdate_remark())
                                .download();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Handles the three tab buttons. Home and auction always switch. The user tab switches only
     * when the user is logged in; otherwise it opens login and leaves index unchanged, so the
     * deselect/select steps below keep the old tab. Example: on home (0), a logged-out user taps
     * me; index stays 0 and home stays selected.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_main_home:
                showHomeFragment();
                index = 0;
                StatusBarUI.setStatusBarTranslucent(getActivity());
                break;
            case R.id.btn_main_auction:
                showAuctionFragment();
                index = 1;
                mTabs[1].setTextColor(getResources().getColor(R.color.FD1D1D));
                StatusBarUI.setStatusBarTranslucent(getActivity());
                break;
            case R.id.btn_main_me:
                StatusBarUI.setStatusBarTranslucent(getActivity());

                if (!MyApplication.getInstance().isLogin()) {
                    enterLoginActivity();
                } else {
                    showUserFragment();
                    index = 2;
                    mTabs[2].setTextColor(getResources().getColor(R.color.FD1D1D));
                }
                break;
        }
        // The old button is deselected before the new one is selected; when both are the same
        // button, it ends up selected.
        mTabs[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        mTabs[index].setSelected(true);

        setTextColor(index);

        currentTabIndex = index;
    }

    /**
     * 设置点击图标和非点击时的颜色
     * @param index
     */
    private void setTextColor(int index) {

        // All three labels are reset to the normal color first, then the chosen one is
        // highlighted; index must be 0, 1 or 2.
        mTabs[0].setTextColor(getResources().getColor(R.color.color_333333));
        mTabs[1].setTextColor(getResources().getColor(R.color.color_333333));
        mTabs[2].setTextColor(getResources().getColor(R.color.color_333333));

        mTabs[index].setTextColor(getResources().getColor(R.color.FD1D1D));
    }

    private void setupView() {

        // Must run before any tab switch, since the switch methods index into mTabs and fragments.
        mTabs = new Button[3];
        mTabs[0] = findViewById(R.id.btn_main_home);
        mTabs[1] = findViewById(R.id.btn_main_auction);
        mTabs[2] = findViewById(R.id.btn_main_me);

        mTabs[0].setSelected(true);
        mTabs[0].setTextColor(getResources().getColor(R.color.FD1D1D));

        fragments = new Fragment[3];

        showHomeFragment();
    }

    /**
     * 显示home
     */
    public void showHomeFragment() {

        // One transaction hides the other fragments and shows home, so the switch is applied in a
        // single commit.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(beginTransaction);

        if (fragments[0] == null) {
            fragments[0] = new HomeFragment();
            beginTransaction.add(R.id.main_layout, fragments[0]);
        }

        //请求我的竞拍信息
        HomeFragment homeFragment = (HomeFragment) fragments[0];
        // The home fragment's auction info is requested on every switch to this tab, before the
        // commit.
        homeFragment.getMyAuctionInfo();
        commitShowFragment(beginTransaction, fragments[0]);
    }

    /**
     * 显示竞拍
     */
    private void showAuctionFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(beginTransaction);

        if (fragments[1] == null) {
            fragments[1] = new AuctionNewFragment();
            beginTransaction.add(R.id.main_layout, fragments[1]);
        }

        //请求我的竞拍信息
        AuctionNewFragment auctionNewFragment = (AuctionNewFragment) fragments[1];
        auctionNewFragment.getMyAuctionInfo();
        commitShowFragment(beginTransaction, fragments[1]);

        // After the switch, posts an event with the tag 切换竞购 over EventBus for subscribers of that
        // tag.
        EventBus.getDefault().post("点击切换竞购", "切换竞购");
    }

    /**
     * Switches to the auction tab the same way onTabClicked does, then calls startJPTab on the
     * fragment.
     */
    public void startJPAuctionTab() {
        showAuctionFragment();
        index = 1;
        mTabs[1].setTextColor(getResources().getColor(R.color.FD1D1D));
        StatusBarUI.setStatusBarTranslucent(getActivity());
        mTabs[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        mTabs[index].setSelected(true);

        setTextColor(index);
        currentTabIndex = index;

        // commit only schedules the transaction, so the call into the fragment is deferred by 500
        // ms on the main thread instead of running while the transaction is still pending.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AuctionNewFragment auctionNewFragment = (AuctionNewFragment) fragments[1];
                auctionNewFragment.startJPTab();
            }
        }, 500);
    }

    /**
     * Same as startJPAuctionTab, except that the delayed call is startPPTab.
     */
    public void startPPAuctionTab() {
        showAuctionFragment();
        index = 1;
        mTabs[1].setTextColor(getResources().getColor(R.color.FD1D1D));
        StatusBarUI.setStatusBarTranslucent(getActivity());
        mTabs[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        mTabs[index].setSelected(true);

        setTextColor(index);
        currentTabIndex = index;

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AuctionNewFragment auctionNewFragment = (AuctionNewFragment) fragments[1];
                auctionNewFragment.startPPTab();
            }
        }, 500);

    }

    /**
     * 显示我的
     */
    private void showUserFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(beginTransaction);

        // A new user fragment is only added; an existing one also refreshes its points value
        // before it is shown.
        if (fragments[2] == null) {
            fragments[2] = new UserFragment();
            beginTransaction.add(R.id.main_layout, fragments[2]);
        } else {
            //刷新积分值
            UserFragment userFragment = (UserFragment) fragments[2];
            userFragment.getUserSpecialPoints();
        }
        commitShowFragment(beginTransaction, fragments[2]);
        EventBus.getDefault().post("点击切换我的", "切换我的");
    }

    /**
     * Showing and committing come last, after the hides and any add have been queued on the same
     * transaction.
     */
    public void commitShowFragment(FragmentTransaction beginTransaction, Fragment fragment) {
        beginTransaction.show(fragment);
        beginTransaction.commit();
    }

    /**
     * 隐藏全部fragment
     */
    public void hideAllFragment(FragmentTransaction beginTransaction) {
        hideFragment(beginTransaction, fragments[0]);
        hideFragment(beginTransaction, fragments[1]);
        hideFragment(beginTransaction, fragments[2]);
    }

    /**
     * 隐藏fragment
     */
    private void hideFragment(FragmentTransaction beginTransaction, Fragment fragment) {
        if (fragment != null) {
            beginTransaction.hide(fragment);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplies the translucent status bar each time the activity comes back to the
        // foreground.
        StatusBarUI.setStatusBarTranslucent(mActivitySelf);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first, unrepeated back press is consumed and only arms the exit. Repeats from a held
        // key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (doubleClickExit()) {
                // Closes every activity kept by AppManager, not just this one.
                AppManager.getAppManager().finishAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 双击退出
     *
     * @return
     */
    public static boolean doubleClickExit() {
        // Example: a first press at 10000 ms, with mExitTime still 0, shows the toast and stores
        // 10000. A press at 11500 differs by 1500, which is not over 2000, so it returns true. A
        // press at 12500 would instead show the toast again and restart the window. mExitTime is
        // static, so every instance shares the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.show("再按一次退出");
            mExitTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onButtonClick(int id) {
        // Only logs the id of the clicked button from the update dialog.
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
    public void cancel() {

    }

    @Override
    public void error(Exception e) {
        // Download errors are only logged; start, progress, done and cancel do nothing.
        Log.d(TAG, "error:" + e.toString());
    }


}
