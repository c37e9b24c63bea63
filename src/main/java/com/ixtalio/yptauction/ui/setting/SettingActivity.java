/*
 * Drives the settings screen: it shows the installed version name and routes taps on seven rows
 * through one click handler. Those rows open password, address, agreement and about screens, query
 * and dial the customer service number, check for an update, or log out. The phone row first
 * checks CALL_PHONE, then asks the server for the number and shows it in a dialog. The update row
 * sends the current version name to the server and, if a newer build exists, configures and starts
 * the download manager with this activity as its listener. Logout clears stored login values and
 * restarts MainActivity in a fresh task.
 */
package com.ixtalio.yptauction.ui.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.library.tool.RxSPTool;
import com.hb.library.tool.dialog.RxDialogSureCancel;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.timi_appupdate.config.UpdateConfiguration;
import com.hb.library.widget.timi_appupdate.listener.OnButtonClickListener;
import com.hb.library.widget.timi_appupdate.listener.OnDownloadListener;
import com.hb.library.widget.timi_appupdate.manager.DownloadManager;
import com.hb.library.widget.timi_onclicklistener.AntiShake;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.main.activity.MainActivity;
import com.ixtalio.yptauction.ui.main.bean.AppUpdateBean;
import com.ixtalio.yptauction.ui.setting.address.UserAddressManageActivity;
import com.ixtalio.yptauction.ui.setting.password.UserPasswordManagerActivity;
import com.ixtalio.yptauction.ui.splash.bean.GetTelBean;
import com.ixtalio.yptauction.ui.webview.activity.TimiAgreementWebViewActivity;

import java.io.File;

import org.json.JSONObject;

/**
 *  设置
 */
public class SettingActivity extends BaseActivity implements OnButtonClickListener,OnDownloadListener {

    /**
     * Request code passed to requestPermissions by the phone branch and matched again in
     * onRequestPermissionsResult; any int works as long as both sides use this constant.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    //退出登录确认框
    private RxDialogSureCancel rxDialogSureCancel;
    @BindView(R.id.tv_version)
    TextView mVersionTv;
    private String verName = "";
    private DownloadManager manager;
    //版本更新类
    private AppUpdateBean updateBean;
    //数据类
    private AppUpdateBean.DataBean dataBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            // verName is also sent to the server by getNewVersion, so an empty string is sent
            // there if this lookup fails.
            verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mVersionTv.setText(verName);
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.tv_password, R.id.tv_address,R.id.tv_service_agreement, R.id.tv_phone, R.id.tv_about_us, R.id.rel_version, R.id.tv_login_out})
    public void onClick(View view) {
        // When AntiShake.check reports true for this view id, the tap is dropped before any branch
        // runs.
        if (AntiShake.check(view.getId())) return;
        // Created for every tap, but only the address, agreement and about branches put extras in
        // it and pass it on.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.tv_password:  //密码修改
                goTo(UserPasswordManagerActivity.class);
                break;
            case R.id.tv_address:   //收货地址管理
                intent.putExtra("address_type","setting");
                goTo(UserAddressManageActivity.class,intent);
                break;
            case R.id.tv_service_agreement :   //服务协议
                intent.putExtra("urlId","14");
                goTo(TimiAgreementWebViewActivity.class,intent);
                break;
            case R.id.tv_phone:    //平台客服电话
                // Proceeds only when CALL_PHONE is already granted; on the first tap the
                // permission request is launched and nothing else happens, so after granting the
                // user must tap again to get the dialog.
                if (checkReadPermission(Manifest.permission.CALL_PHONE,REQUEST_CALL_PERMISSION)){
                    // The dialog is built and given its cancel handler now, but it is only shown
                    // once the server returns the number.
                    final RxDialogSureCancel telDialog=new RxDialogSureCancel(getActivity());
                    telDialog.setTitle("平台客服电话");
                    telDialog.setCancel("取消");
                    telDialog.setSure("拨打");
                    telDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            telDialog.dismiss();
                        }
                    });
                    //网络请求，查询平台客服电话
                    HttpApi.queryCustomerServiceTel(loginToken, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            Gson gson=new Gson();
                            GetTelBean getTelBean=gson.fromJson(response.toString(),GetTelBean.class);
                            // The response can arrive after the screen has closed;
                            // isDestroy(mActivitySelf) keeps the dialog from being shown on a
                            // destroyed activity.
                            if (!isDestroy(mActivitySelf)){
                                if (StringUtils.isNotNull(getTelBean)){
                                    // The number is passed through StringUtils.RmHtml once, and
                                    // that same string feeds both setContent and the tel: URI.
                                    final String tel= StringUtils.RmHtml(getTelBean.getData().getCustomer_service_tel());
                                    if (!isDestroy(mActivitySelf)){
                                        if (StringUtils.isNotNull(telDialog)){
                                            telDialog.show();
                                            telDialog.setContent(tel);
                                            telDialog.setSureListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // ACTION_CALL places the call directly instead of
                                                    // opening the dialer, which is why CALL_PHONE must
                                                    // be granted before this branch is reached.
                                                    Intent phoneIntent=new Intent(Intent.ACTION_CALL);
                                                    phoneIntent.setData(Uri.parse("tel:"+tel));
                                                    startActivity(phoneIntent);
                                                    telDialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, String responseString) {
                            ToastUtils.show("查询客服电话失败，请稍后重试");
                        }
                    });
                }
                break;
            case R.id.tv_about_us: //关于我们
                intent.putExtra("urlId","98");
                goTo(AboutActivity.class,intent);
                break;
            case R.id.rel_version: //版本升级
                getNewVersion();
                break;
            case R.id.tv_login_out://退出
                chooseLogout();
                break;

        }
    }

    /**
     * Asks the server whether a build newer than verName exists. On success the JSON is parsed
     * with Gson into updateBean and dataBean. If have_update is true, a DownloadManager is
     * configured and started; otherwise a toast says the app is current. A null bean or null data
     * ends the handler silently, and a network failure shows a retry toast.
     */
    private void getNewVersion() {
        HttpApi.queryAppUpdateInfo(verName, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson=new Gson();
                updateBean=gson.fromJson(response.toString(), AppUpdateBean.class);
                if (StringUtils.isNotNull(updateBean)){
                    dataBean=updateBean.getData();
                    if (StringUtils.isNotNull(dataBean)){
                        if (dataBean.isHave_update()){
                            // The server's update_flag decides whether the upgrade is forced. This
                            // activity is registered for both the dialog button and the download
                            // progress callbacks; of those, only onButtonClick does anything, and
                            // it logs the id.
                            UpdateConfiguration configuration = new UpdateConfiguration()
                                    //下载完成自动跳动安装页面
                                    .setJumpInstallPage(true)
                                    //下载时，是否显示通知
                                    .setShowNotification(true)
                                    //下载时，是否弹出“正在下载新版本”的Toast提示
                                    .setShowBgdToast(true)
                                    //设置强制更新
                                    .setForcedUpgrade(dataBean.isUpdate_flag())
                                    //设置对话框按钮的点击监听
                                    .setButtonClickListener(SettingActivity.this)
                                    //设置下载过程的监听
                                    .setOnDownloadListener(SettingActivity.this);

                            // The APK is saved as tianpai.apk and fetched from the URL in the
                            // response. The version name and description come from dataBean, while
                            // the version code is the fixed 1000 rather than a server value.
                            // download() starts the process only after every setter has run.
                            manager = DownloadManager.getInstance(mActivitySelf);
                            manager.setApkName("tianpai.apk")
                                    .setApkUrl(dataBean.getDown_load_url())
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setShowNewerToast(true)
                                    .setConfiguration(configuration)
                                    .setApkVersionCode(1000)
                                    .setApkVersionName(dataBean.getVersion())
                                    .setAuthorities(getPackageName())
                                    .setApkDescription(dataBean.getUpdate_remark())
                                    .download();
                        }else {
                            ToastUtils.show("当前版本为最新版本!");
                        }

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                ToastUtils.show("检查更新失败，请稍后重试");
            }
        });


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
    /**
     * Called by the update dialog with the clicked button's id; it only logs the id under tag TAG
     * at error level.
     */
    @Override
    public void onButtonClick(int id) {
        Log.e("TAG", String.valueOf(id));
    }

    /**
     * Builds and shows a new confirm dialog on each call, replacing the previous
     * rxDialogSureCancel reference. Cancel only dismisses it; confirm dismisses it and runs the
     * logout steps.
     */
    private void chooseLogout() {
        rxDialogSureCancel = new RxDialogSureCancel(mActivitySelf);
        rxDialogSureCancel.show();
        rxDialogSureCancel.setTitleVis(false);
        rxDialogSureCancel.setContentSize(16);
        rxDialogSureCancel.setCancelColor(getResources().getColor(R.color.color_999999));
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setContent("是否确认退出?");
        rxDialogSureCancel.setSure("确认");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                // After the application-level logout, the stored uid is set to 0, and the token
                // and new_add_card entries are emptied in shared preferences.
                MyApplication.getInstance().logout();
                RxSPTool.putInt(mActivitySelf, "uid", 0);
                RxSPTool.putString(mActivitySelf, "access_token", "");
                RxSPTool.putString(mActivitySelf, "new_add_card", "");
                // Stores true under keys built from the saved username and from the stored uid,
                // each turned into a string by appending an empty string.
                RxSPTool.putBoolean(SettingActivity.this.getActivity(), RxSPTool.getString(mActivitySelf, "username")+"", true);
                RxSPTool.putBoolean(SettingActivity.this.getActivity(), RxSPTool.getInt(mActivitySelf, "uid")+"", true);
                // 退出登录跳到首页
                goTo(MainActivity.class,new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }
    /**
     * Returns true only when the permission is already granted; otherwise it starts the system
     * request with REQUEST_CODE and returns false without waiting for the answer.
     */
    public boolean checkReadPermission(String permission, int REQUEST_CODE) {
        boolean result;
        if (ContextCompat.checkSelfPermission(mActivitySelf, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivitySelf, new String[]{permission}, REQUEST_CODE);
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode==REQUEST_CALL_PERMISSION){
            // An interrupted request delivers empty arrays, and the length check keeps
            // grantResults[0] from being read in that case. A grant shows nothing and does not
            // reopen the phone dialog.
            if (permissions.length != 0&& grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("请允许拨号权限后再试");
            }
        }
    }
}
