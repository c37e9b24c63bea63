/*
 * Shows the member's profile and lets them change the avatar or open the nickname editor. A
 * serializable profile bean from the intent fills the avatar, nickname, name and masked phone
 * views. Tapping the avatar row requests storage and camera permissions and opens a picture
 * chooser; the chosen image goes through UCrop for a square crop, Luban compression and a
 * multipart upload. The returned URL is kept in newUrl and submitted with the current nickname to
 * the member-audit endpoint. newUrl is also handed to the nickname editor, whose broadcast result
 * updates userBean and the nickname label here.
 */
package com.ixtalio.yptauction.ui.me.userinfo.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hb.library.tool.RxDataTool;
import com.hb.library.tool.RxPhotoTool;
import com.hb.library.utils.StringUtils;
import com.hb.library.widget.hb_view.RoundImageView;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.BaseActivity;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.ui.me.userinfo.bean.GetUserImgBean;
import com.ixtalio.yptauction.ui.splash.bean.GetUserInfoBean;
import com.ixtalio.yptauction.widght.GlideImageLoader;
import com.ixtalio.yptauction.widght.dialog.RxDialogChooseImage;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人资料
 */

public class UserInfoManagerActivity extends BaseActivity {

    /**
     * Current avatar URL shared by both audit paths: seeded from the bean's face value, replaced
     * by each successful upload, passed to the nickname editor as "url" and sent by
     * auditMemberInfo. The face value may be null, and both readers treat null as absent.
     */
    private String newUrl = "";

    @BindView(R.id.rel_choose_head)
    RelativeLayout mChooseHeadImgRel;
    @BindView(R.id.iv_avatar)
    RoundImageView mAvatarIv;

    @BindView(R.id.rel_nickname)
    RelativeLayout mNicknameRel;
    @BindView(R.id.tv_user_nickname)
    TextView mNicknameTv;
    @BindView(R.id.iv_nickname_next)
    ImageView iv_nickname_next;
    @BindView(R.id.tv_user_name)
    TextView mUserNameTv;
    @BindView(R.id.tv_user_phone)
    TextView mUserPhoneTv;
    @BindView(R.id.tv_user_id)
    TextView mUserIdTv;

    /**
     * Profile data from the "userBean" extra; when the extra is absent it stays null, initView
     * fills nothing and the nickname row ignores taps.
     */
    private GetUserInfoBean.DataBean userBean;


    /**
     * URI of the avatar image last produced by cropping; initView sets a starting value before any
     * crop.
     */
    private Uri resultUri;
    //申请访问外部存储
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together both when the screen opens and again before the image chooser is shown;
     * the RxPermissions observer gets a single Boolean that is true only if all of them are
     * granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_user_info_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        titleBuilder.setTitleText("个人资料");

        Resources r = getResources();
        resultUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + r.getResourcePackageName(R.mipmap.icon_auction_default_head) + "/"
                + r.getResourceTypeName(R.mipmap.icon_auction_default_head) + "/"
                + r.getResourceEntryName(R.mipmap.icon_auction_default_head));

        userBean = (GetUserInfoBean.DataBean) getIntent().getSerializableExtra("userBean");

        // This null check guards the whole fill-in; with no bean every label keeps its layout
        // text.
        if (StringUtils.isNotNull(userBean)) {

            newUrl = userBean.getFace();
            // A non-null face URL is loaded through Glide with the default head as placeholder and
            // error image; otherwise the default head is set directly. The mActivitySelf check
            // skips loading when that reference is unset.
            if (StringUtils.isNotNull(userBean.getFace())) {
                if (mActivitySelf != null) {
                    Glide.with(mActivitySelf)
                            .load(userBean.getFace())
                            .apply(GlideImageLoader.Apply(R.mipmap.icon_auction_default_head,
                                    R.mipmap.icon_auction_default_head))
                            .into(mAvatarIv);
                }
            } else {
                mAvatarIv.setImageResource(R.mipmap.icon_auction_default_head);
            }
            // A set nickname is shown and the arrow hidden, matching widgetClick, which opens the
            // editor only when no nickname exists; without a nickname the masked mobile number
            // takes its place and the arrow stays visible.
            if (StringUtils.isNotNull(userBean.getNickname()) &&
                    StringUtils.isNotEmpty(userBean.getNickname())) {
                mNicknameTv.setText(userBean.getNickname());
                iv_nickname_next.setVisibility(View.INVISIBLE);
            } else {
                String mobile = RxDataTool.hideMobilePhone4(userBean.getMobile());
                mNicknameTv.setText(mobile);
            }

            //姓名
            if (StringUtils.isNotEmpty(userBean.getName_by_binded_bank())
                    && StringUtils.isNotNull(userBean.getName_by_binded_bank())) {
                mUserNameTv.setText("姓名: " + userBean.getName_by_binded_bank());
            } else {
                mUserNameTv.setText("姓名: ");
            }
            //手机号
            mUserPhoneTv.setText("手机号码: " + RxDataTool.hideMobilePhone4(userBean.getMobile()));
            StringUtils.isNotEmpty(userBean.getId_no());
        }


    }

    @Override
    protected void initData() {

        // On a full grant the picture library's cache directory is cleared; on denial a toast says
        // the permission is needed. Errors and completion are ignored.
        new RxPermissions(this)
                .request(PERMISSIONS_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(UserInfoManagerActivity.this);
                        } else {
                            Toast.makeText(UserInfoManagerActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Both rows use this activity as click listener; widgetClick switches on their ids.
        mChooseHeadImgRel.setOnClickListener(this);
        mNicknameRel.setOnClickListener(this);

    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.rel_choose_head:
                // Permissions are asked again on every tap, because they can change after initData
                // ran; only a full grant opens the chooser dialog.
                new RxPermissions(UserInfoManagerActivity.this)
                        .request(PERMISSIONS_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    initDialogChooseImage();
                                } else {
                                    Toast.makeText(UserInfoManagerActivity.this,
                                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.rel_nickname:
                //修改昵称
                if (userBean == null) {
                    break;
                }
                Intent intent = new Intent();
                // A null newUrl is sent as an empty string, so the editor always receives a
                // non-null "url" extra.
                if (StringUtils.isNull(newUrl)) {
                    intent.putExtra("url", "");
                } else {
                    intent.putExtra("url", newUrl);
                }
                // The editor is started only in the empty-nickname branch; when a nickname exists
                // the intent is filled but never launched, so the row does nothing.
                if (StringUtils.isNotNull(userBean.getNickname()) &&
                        StringUtils.isNotEmpty(userBean.getNickname())) {
                    intent.putExtra("name", userBean.getNickname());
                } else {
                    intent.putExtra("name", "");
                    goTo(ChangeNickNameActivity.class, intent);
                }

                break;
            default:
                break;
        }

    }

    /**
     * 接收修改昵称的广播
     */
    @Subscriber(tag = "修改昵称")
    public void changeNickName(String name) {
        // Receives the name posted by ChangeNickNameActivity under the same tag. userBean is
        // updated as well as the label because auditMemberInfo reads the nickname from userBean,
        // so a later avatar upload resubmits the new name rather than the old one.
        userBean.setNickname(name);
        mNicknameTv.setText(name);
    }


    /**
     * 修改用户信息审核
     */
    private void auditMemberInfo() {

        // With no uploaded or existing avatar URL, a fixed default avatar address is sent instead
        // and stored in newUrl, so later calls reuse it.
        if (StringUtils.isNull(newUrl)) {
            newUrl = "http://avatar-images.example/default_head.png";
        }
        String nickname = "";
        // The nickname comes from userBean, which changeNickName keeps current; an absent bean or
        // empty nickname sends an empty string.
        if (userBean != null && StringUtils.isNotEmpty(userBean.getNickname())) {
            nickname = userBean.getNickname();
        } else {
            nickname = "";
        }

        HttpApi.auditMemberInfo(loginToken, memberId, nickname, newUrl,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {

                            String msg = response.getString("message");

                            // As in the nickname editor, success means the message text equals
                            // "更新成功"; any other text shows the retry toast. The member-cache
                            // refresh that follows ignores its own failure.
                            if (StringUtils.equals(msg, "更新成功")) {
                                ToastUtils.show("更新成功");
                                HttpApi.setMemberCache(loginToken, memberId, new JsonResponseHandler() {
                                    @Override
                                    public void onFailure(int statusCode, String errMessage) {

                                    }
                                });
                            } else {
                                ToastUtils.show("更新失败,请重试");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        ToastUtils.show("更新失败,请重试");
                    }
                });

    }

    private void initDialogChooseImage() {
        // Shows the image chooser with its title layout; nothing is read back from the dialog
        // here.
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code of the returning activity: gallery and camera picks both
        // go into UCrop, a plain crop result is only displayed, and a UCrop result is displayed,
        // compressed, uploaded and audited.
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://选择相册之后的处理
                if (resultCode == RESULT_OK) {
                    initUCrop(data.getData());
                }
                break;
            case RxPhotoTool.GET_IMAGE_BY_CAMERA://选择相机之后的处理
                if (resultCode == RESULT_OK) {
                    // The camera result is read from the URI held in
                    // RxPhotoTool.imageUriFromCamera, not from the returned intent.
                    initUCrop(RxPhotoTool.imageUriFromCamera);

                }
                break;
            case RxPhotoTool.CROP_IMAGE://普通裁剪后的处理
                // Only previews the crop at RxPhotoTool.cropImageUri, with a half-resolution
                // thumbnail first; nothing is uploaded or audited on this path.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_auction_default_head)
                        .error(R.mipmap.icon_auction_default_head)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(this).load(RxPhotoTool.cropImageUri).apply(options).thumbnail(0.5f).into(mAvatarIv);
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // UCrop's output is the destination file URI built in initUCrop, which lets it
                    // be turned into a File below.
                    resultUri = UCrop.getOutput(data);

                    roadImageView(resultUri, mAvatarIv);

                    // The loading dialog stays up until the upload callback or the compression
                    // error handler hides it.
                    showDialogLoading(R.string.loading);
                    File file = null;
                    try {
                        // A file URI string converts directly into a File; a malformed one is only
                        // printed and leaves file null.
                        file = new File(new URI(resultUri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    // Luban leaves images of 100 KB or less uncompressed, and the filter also
                    // exempts empty paths and .gif files; in those cases the original file is
                    // handed to onSuccess.
                    Luban.with(this)
                            .load(file)
                            .ignoreBy(100)
                            .filter(new CompressionPredicate() {
                                @Override
                                        public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {

                                    // Builds a fresh client for each upload with a 5000 ms read
                                    // timeout. The form carries the image as "file" with type
                                    // image/jpg plus a "scene" field of "member".
                                    OkHttpClient okHttpClient = new OkHttpClient();
                                    MultipartBody.Builder builder2 = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                    if (file != null) {
                                        MediaType IMAGE = MediaType.parse("image/jpg");
                                        RequestBody img = RequestBody.create(IMAGE, file);
                                        builder2.addFormDataPart("file", file.getName(), img);
                                        builder2.addFormDataPart("scene", "member");
                                    }

                                    Request request =
                                            new Request.Builder()
                                                    .url(HttpApi.UPLOAD_IMG)
                                                    .post(builder2.build())
                                                    .tag(this)
                                                    .build();

                                    okHttpClient.newBuilder()
                                            .readTimeout(5000, TimeUnit.MILLISECONDS)
                                            .build()
                                            .newCall(request)
                                            .enqueue(new Callback() {
                                                @Override
                                                public void onFailure(Call call, IOException e) {
                                                    // OkHttp runs this callback off the main thread, so
                                                    // the toast is posted through runOnUiThread.
                                                    hideDialogLoading();
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastUtils.show("更新失败,请重试");
                                                        }
                                                    });

                                                    Log.i("lfq", "onFailure");
                                                }

                                                @Override
                                                public void onResponse(Call call, Response response) throws IOException {

                                                    // On a non-2xx response, the body is logged, the retry
                                                    // toast is shown and no audit is submitted.
                                                    if (response.isSuccessful()) {
                                                        hideDialogLoading();
                                                        // A response body can be read only once, so it is
                                                        // kept in a local string for both parsing and
                                                        // logging.
                                                        String body = response.body().string();
                                                        GetUserImgBean imgBean = new Gson().fromJson(body, GetUserImgBean.class);
                                                        // A parsed reply replaces newUrl with the uploaded
                                                        // image URL and immediately submits it with the
                                                        // current nickname; auditMemberInfo's own toasts
                                                        // report the outcome.
                                                        if (imgBean != null) {

                                                            newUrl = imgBean.getUrl();
                                                            auditMemberInfo();
                                                        }
                                                        Log.i("lfq", response.message() + " , body " + body);
                                                    } else {
                                                        hideDialogLoading();
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ToastUtils.show("更新失败,请重试");
                                                            }
                                                        });
                                                        Log.i("lfq", response.message() + " error : body " + response.body().string());
                                                    }
                                                }
                                            });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A compression failure ends the flow before any upload and
                                    // dismisses the loading dialog.
                                    hideDialogLoading();
                                    ToastUtils.show("更新失败,请重试");
                                }
                            }).launch();

                }else if (resultCode == 96) {
                    UCrop.getError(data);
                }
                break;
            case 96:
                UCrop.getError(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shows the image in the given view with a circle crop and the default head as placeholder and
     * error image. It then resolves the URI to an absolute path through RxPhotoTool and wraps that
     * path in a File.
     */
    private File roadImageView(Uri uri, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_auction_default_head)
                .error(R.mipmap.icon_auction_default_head)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).load(uri).apply(options).thumbnail(0.5f).into(imageView);
        String path = RxPhotoTool.getImageAbsolutePath(this, uri);
        File targetFile = new File(path);
        return targetFile;
    }


    /**
     * UCrop资源配置
     *
     * @param uri the uri
     */
    private void initUCrop(Uri uri) {
        // The crop destination is in the app cache directory, named from the current time in
        // yyyyMMdd_HHmmss form plus .jpeg. Each crop therefore writes a new file, though two crops
        // within the same second share one name.
        String destinationFileName = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        destinationFileName = format.format(new Date(time));
        String mImageName = destinationFileName + ".jpeg";
        Uri imageUri = Uri.fromFile(new File(getCacheDir(), mImageName));
        UCrop.Options options = new UCrop.Options();
        // Each argument sets the gestures of one UCrop tab, in the order scale, rotate and aspect
        // ratio; the third tab allows all gestures.
        options.setAllowedGestures(
                UCropActivity.SCALE,
                UCropActivity.ROTATE,
                UCropActivity.ALL
        );

        options.setToolbarColor(ActivityCompat.getColor(this, R.color.FD1D1D));  //工具栏背景色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark)); //状态栏颜色
        options.setMaxScaleMultiplier(5);   //设置图片最大缩放倍数，不设置不影响正常使用
        options.setImageToCropBoundsAnimDuration(666);

        // The crop is locked to a square and capped at 1000 by 1000 pixels; UCrop returns to
        // onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(uri, imageUri)
                .withAspectRatio(1, 1) //比例1:1
                .withMaxResultSize(1000, 1000) //尺寸
                .withOptions(options)
                .start(this);
    }


}
