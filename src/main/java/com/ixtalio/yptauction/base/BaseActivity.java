package com.ixtalio.yptauction.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.hb.library.tool.RxSPTool;
import com.hb.library.utils.StringUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;
import com.ixtalio.yptauction.widght.LoadingDialog;
import com.ixtalio.yptauction.widght.LoadingLayout;

import org.simple.eventbus.EventBus;

/**
 * Base for activities: wraps the subclass layout under a shared title bar and a loading/no-data
 * layout, binds ButterKnife and EventBus, reads the login state and tracks the activity in
 * AppManager.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();
    protected Activity mActivitySelf;
    protected TitleBuilder titleBuilder;
    //用户id
    public int memberId;
    //用户登录的token
    public String loginToken;
    //登录时保存的手机号
    public String userPhone;
    public Typeface typeface;

    private View mTitleBar;//公共标题栏
    private FrameLayout mContentLayout;//子类布局的容器
    private LoadingLayout mLoadingLayout;
    private LoadingDialog mLoadingDialog;

    /**
     * 获取布局ID
     */
    protected abstract int initLayout();

    /**
     * 初始化View
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivitySelf = this;
        //1,根布局:标题栏 + 内容容器 + LoadingLayout
        setContentView(R.layout.activity_base);
        mTitleBar = findViewById(R.id.line_title_bar);
        mContentLayout = (FrameLayout) findViewById(R.id.fl_base_content);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.view_base_loading);
        //2,子类布局放进内容容器
        if (initLayout() != 0) {
            LayoutInflater.from(this).inflate(initLayout(), mContentLayout, true);
        }
        mLoadingLayout.setOnActionPositiveListener(new LoadingLayout.OnActionPositiveListener() {
            @Override
            public void onActionPositive() {
                onActionPositiveClick();
            }
        });
        mLoadingLayout.setOnActionNegativeListener(new LoadingLayout.OnActionNegativeListener() {
            @Override
            public void onActionNegative() {
                onActionNegativeClick();
            }
        });
        // The *_ViewBinding(Activity) constructors search the decor view, so the subclass layout
        // must already be in the window. The returned Unbinder is not kept: an activity's views
        // die with it, and late network callbacks then still find non-null fields.
        ButterKnife.bind(this);

        // TitleBuilder looks its ids up in the window; the left icon finishes by default.
        titleBuilder = new TitleBuilder(this);
        titleBuilder.setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Logged-out state is marked by memberId -1 and empty token/phone, as in BaseFragment.
        if (MyApplication.getInstance().isLogin()) {
            memberId = RxSPTool.getInt(this, "uid");
            loginToken = RxSPTool.getString(this, "access_token");
            userPhone = RxSPTool.getString(this, "userPhone");
        } else {
            memberId = -1;
            loginToken = "";
            userPhone = "";
        }

        typeface = Typeface.createFromAsset(getAssets(), "ysbth.ttf");

        //注册eventBus (a class without @Subscriber methods registers nothing)
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this);

        initView(savedInstanceState);
        initData();
    }

    /**
     * Screens that draw their own header pass true: the shared title bar is then hidden (GONE).
     * False shows the shared title bar (the default).
     */
    public void setTitleVisibility(boolean hideTitleBar) {
        mTitleBar.setVisibility(hideTitleBar ? View.GONE : View.VISIBLE);
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // Same rule as BaseFragment: only clicks at least 1000 ms after the previous one reach
        // widgetClick.
        if (isFastClick()) {
            widgetClick(view);
        }
    }

    /**
     * 点击事件
     */
    public void widgetClick(View view) {
    }

    /**
     * The dialog is created with the first loadingId, and later ids are ignored until
     * hideDialogLoading discards it.
     */
    public void showDialogLoading(int loadingId) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, loadingId);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭Loading
     */
    public void hideDialogLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            // Dropping the dialog lets the next showDialogLoading build a new one with its own
            // loadingId.
            mLoadingDialog = null;
        }
    }

    /**
     * 显示正常返回数据view
     */
    public void showDataView() {
        mContentLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mLoadingLayout.setStatue(3);
    }

    public void showDefaultNoData(String resultMsg) {
        // The no-data layout covers the content below the title bar; an empty message keeps the
        // text it already shows.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(1);
        if (StringUtils.isNotEmpty(resultMsg)) {
            mLoadingLayout.setErrorInfo(resultMsg);
        }
    }

    public void showDefaultNoData(String resultMsg, int errorImgId) {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(1);
        mLoadingLayout.setErrorInfo(resultMsg, errorImgId);
    }

    protected void onActionNegativeClick() {

    }

    protected void onActionPositiveClick() {

    }

    /**
     * 进入登录页
     */
    public void enterLoginActivity() {
        goTo(LoginActivity.class);
    }

    public void goTo(Class<? extends Activity> clz) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        startActivity(intent);
    }

    public void goTo(Class<? extends Activity> clz, Intent parmIntent) {
        // Callers build a bare Intent with extras; the target class is set here.
        parmIntent.setClass(this, clz);
        startActivity(parmIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideDialogLoading();
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().finishActivity(this);
    }

    private long lastClickTime;

    private boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = currentTime - lastClickTime >= 1000;
        lastClickTime = currentTime;
        return isAllowClick;
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyBoard(Activity mContext) {
        if (mContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(mContext.getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }
}
