/*
 * Runs an in-app update through one shared instance whose chained setters collect the settings.
 * download() checks the version and shows the dialog, and the confirm button starts the download.
 * Each getInstance call replaces only the context, and every other value stays from earlier runs
 * until overwritten. startDownload copies the configuration, URL, authority and target file into
 * locals before its worker thread starts. The thread does only network and file I/O, and every
 * notification, listener and installer call is posted to the main thread through mainHandler.
 */
package com.hb.library.widget.timi_appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.hb.library.widget.timi_appupdate.config.UpdateConfiguration;
import com.hb.library.widget.timi_appupdate.listener.OnButtonClickListener;
import com.hb.library.widget.timi_appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 应用更新:
 * DownloadManager.getInstance(activity).setApkName(..).setApkUrl(..)...setConfiguration(..).download();
 * <p>
 * download() compares setApkVersionCode with the installed versionCode. When it is higher, an
 * "update available" dialog shows setApkDescription; "立即更新" downloads apkUrl with OkHttp on a
 * background thread into the external cache dir (cache dir if none) as apkName, reporting to the
 * configuration's OnDownloadListener on the main thread, and then (jumpInstallPage) opens the
 * system install page for the file through the FileProvider "&lt;authorities&gt;.fileProvider".
 * Otherwise, with setShowNewerToast(true), a "当前已是最新版本" toast is shown.
 */
public class DownloadManager {

    /**
     * Notification channel for the progress notification on Android 8 and later.
     */
    private static final String CHANNEL_ID = "app_update";
    /**
     * A fixed id, so each progress update replaces the same notification and cancelNotification
     * can remove it.
     */
    private static final int NOTIFY_ID = 1011;

    /**
     * Created on the first getInstance call. Its fields carry over between update checks.
     */
    private static DownloadManager manager;

    /**
     * Must be able to show a dialog. Downloads, toasts and notifications use its application
     * context instead.
     */
    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    /**
     * True from startDownload until the done or error runnable runs on the main thread. A second
     * 立即更新 meanwhile only shows a toast.
     */
    private volatile boolean downloading;

    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration;
    private int apkVersionCode;
    private String apkVersionName;
    private String authorities;
    private String apkDescription;

    private DownloadManager() {
    }

    /**
     * @param context the activity the update dialog is shown in
     */
    public static DownloadManager getInstance(Context context) {
        // Only the first call builds the instance. Later calls reuse it with every earlier
        // setting.
        if (manager == null) {
            manager = new DownloadManager();
        }
        manager.context = context;
        return manager;
    }

    /** 安装包文件名, e.g. "app.apk" */
    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    /** 安装包下载地址 */
    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** 通知栏小图标 */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** 已是最新版本时是否提示 */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** 新版本号, compared with the installed versionCode */
    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    /** 新版本名, shown in the dialog title */
    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    /**
     * @param authorities the application id; the FileProvider used for the install Uri is
     *                    "&lt;authorities&gt;.fileProvider"
     */
    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    /** 更新说明, shown in the dialog */
    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /**
     * 检查版本并弹出更新对话框 (see the class comment)
     */
    public void download() {
        // A missing configuration gets the defaults: toast, notification and installer on, forced
        // upgrade off.
        if (configuration == null) {
            configuration = new UpdateConfiguration();
        }
        // Only a strictly higher code shows the dialog. Against an installed 12, code 12 counts as
        // up to date and 13 does not. An unset apkVersionCode of 0 is treated as up to date.
        if (apkVersionCode <= installedVersionCode()) {
            if (showNewerToast) {
                Toast.makeText(context.getApplicationContext(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The dialog cannot be shown on a finishing Activity, so the run stops without any
        // callback.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        showUpdateDialog();
    }

    private long installedVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code also carries versionCodeMajor in its high 32 bits.
            // Older versions use the int versionCode. The int apkVersionCode is widened to long
            // for the comparison.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the installed code counts as 0, so any
            // positive apkVersionCode is newer.
            return 0;
        }
    }

    private void showUpdateDialog() {
        // In forced mode there is no negative button, and neither back nor a tap outside dismisses
        // the dialog, so 立即更新 is the only way out.
        final boolean forced = configuration.isForcedUpgrade();
        // For example, apkVersionName "2.1.0" gives the title "发现新版本 2.1.0".
        String title = TextUtils.isEmpty(apkVersionName) ? "发现新版本" : "发现新版本 " + apkVersionName;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OnButtonClickListener listener = configuration.getButtonClickListener();
                        if (listener != null) {
                            listener.onButtonClick(OnButtonClickListener.UPDATE);
                        }
                        // The button click itself closes the dialog in both modes. The download
                        // then starts on the main thread.
                        startDownload();
                    }
                });
        if (!forced) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OnButtonClickListener listener = configuration.getButtonClickListener();
                    if (listener != null) {
                        listener.onButtonClick(OnButtonClickListener.CANCEL);
                    }
                    OnDownloadListener downloadListener = configuration.getOnDownloadListener();
                    if (downloadListener != null) {
                        // "以后再说" reports to both listeners: CANCEL to the button listener, then
                        // cancel() to the download listener.
                        downloadListener.cancel();
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        // Keeps taps outside the dialog in line with the builder's cancelable flag.
        dialog.setCanceledOnTouchOutside(!forced);
        dialog.show();
    }

    private void startDownload() {
        final Context appContext = context.getApplicationContext();
        // The check and the assignment both run on the main thread, so two quick confirms cannot
        // start two threads.
        if (downloading) {
            Toast.makeText(appContext, "正在下载新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        downloading = true;
        // Local copies for the thread, so setter calls on the shared instance do not change a
        // download already running.
        final UpdateConfiguration config = configuration;
        final String url = apkUrl;
        // Empty authorities fall back to the package name, so the provider looked up is the
        // package name plus ".fileProvider".
        final String authority = TextUtils.isEmpty(authorities) ? appContext.getPackageName() : authorities;
        // The external cache dir is null when shared storage is unavailable, hence the internal
        // cache fallback.
        File dir = appContext.getExternalCacheDir();
        if (dir == null) {
            dir = appContext.getCacheDir();
        }
        // FileOutputStream truncates an existing file of this name, so an earlier package is
        // overwritten.
        final File apk = new File(dir, apkName);

        if (config.isShowBgdToast()) {
            Toast.makeText(appContext, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        }
        if (config.isShowNotification()) {
            // Shows the notification at 0% before the thread starts.
            notifyProgress(appContext, 0);
        }
        if (config.getOnDownloadListener() != null) {
            config.getOnDownloadListener().start();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder().url(url).build();
                    // try-with-resources closes the Response, and with it the body stream, on
                    // every exit path.
                    try (Response response = client.newCall(request).execute()) {
                        ResponseBody body = response.body();
                        // A non-2xx status or a missing body becomes an IOException that the catch
                        // below routes to error(). A 404, for example, gives "download failed,
                        // HTTP 404".
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("download failed, HTTP " + response.code());
                        }
                        // -1 when the server sends no length, which switches progress to the 256KB
                        // steps below.
                        final int max = (int) body.contentLength();
                        InputStream in = body.byteStream();
                        OutputStream out = new FileOutputStream(apk);
                        try {
                            byte[] buffer = new byte[8192];
                            int progress = 0;
                            int lastStep = -1;
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                                progress += len;
                                // 按百分比 (总长未知时每 256KB) 回调, not for every buffer
                                int step = max > 0 ? (int) (progress * 100L / max) : progress / (256 * 1024);
                                // Posts only when the step changes. A 10 MB file with a known
                                // length gives at most 101 posts (0–100%). With an unknown length
                                // it gives 41 (0 to 10485760 / 262144 = 40). progress * 100L is
                                // computed in long because an int would overflow past about 21 MB.
                                if (step != lastStep) {
                                    lastStep = step;
                                    postProgress(appContext, config, max, progress);
                                }
                            }
                            out.flush();
                        } finally {
                            // Closes the file whether the copy finishes or throws.
                            out.close();
                        }
                    }
                    // Posted only after the file and the response are closed, so the listener and
                    // the installer see the finished file.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared before the callbacks run, so a listener may already start
                            // another download.
                            downloading = false;
                            cancelNotification(appContext);
                            if (config.getOnDownloadListener() != null) {
                                config.getOnDownloadListener().done(apk);
                            }
                            if (config.isJumpInstallPage()) {
                                // Errors from install go to error() after done() has already been
                                // called.
                                install(appContext, config, authority, apk);
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Network, HTTP and file write failures all end here. The notification is
                    // removed and error() gets the exception.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloading = false;
                            cancelNotification(appContext);
                            if (config.getOnDownloadListener() != null) {
                                config.getOnDownloadListener().error(e);
                            }
                        }
                    });
                }
            }
        }, "apk-download").start();
    }

    private void postProgress(final Context appContext, final UpdateConfiguration config, final int max, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The notification is updated only when the length is known. With an unknown
                // length the listener still gets the byte counts, with max = -1.
                if (config.isShowNotification() && max > 0) {
                    notifyProgress(appContext, (int) (progress * 100L / max));
                }
                if (config.getOnDownloadListener() != null) {
                    config.getOnDownloadListener().downloading(max, progress);
                }
            }
        });
    }

    /**
     * 打开安装页面; a failure (no FileProvider for the authority, no installer) goes to
     * OnDownloadListener.error
     */
    private void install(Context appContext, UpdateConfiguration config, String authority, File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because startActivity is called on the application context, not on an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(appContext, authority + ".fileProvider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Before Android 7 the plain file Uri is handed to the installer.
                uri = Uri.fromFile(apk);
            }
            // The APK MIME type makes the system package installer handle the intent.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            appContext.startActivity(intent);
        } catch (Exception e) {
            if (config.getOnDownloadListener() != null) {
                config.getOnDownloadListener().error(e);
            }
        }
    }

    private void notifyProgress(Context appContext, int percent) {
        NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so this can run on every
            // progress update. IMPORTANCE_LOW shows it without sound.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(appContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(appContext);
        }
        // Uses the app icon when setSmallIcon was never called, since the field is then 0.
        builder.setSmallIcon(smallIcon != 0 ? smallIcon : appContext.getApplicationInfo().icon)
                .setContentTitle("正在下载新版本")
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        // Reusing NOTIFY_ID updates the existing notification in place, and setOnlyAlertOnce keeps
        // those updates from alerting again.
        nm.notify(NOTIFY_ID, builder.build());
    }

    private void cancelNotification(Context appContext) {
        NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // Removes the progress notification once the download finishes or fails.
            nm.cancel(NOTIFY_ID);
        }
    }
}
