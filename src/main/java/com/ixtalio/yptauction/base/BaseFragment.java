/*
 * Serves as the common base for the app's fragments. It wraps each subclass layout in a shared
 * root that also holds a loading/error layout, binds views and registers with EventBus once per
 * cached view, and reads the login id and token. The show*View methods switch between the content
 * and that status layout, and its two buttons are routed to overridable hooks. Visibility hints
 * and hide/show changes drive onLazyLoad, and onDestroy releases the dialog, the EventBus
 * registration and the view binding taken in onCreateView.
 */
package com.ixtalio.yptauction.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hb.library.tool.RxSPTool;
import com.hb.library.utils.StringUtils;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.widght.LoadingDialog;
import com.ixtalio.yptauction.widght.LoadingLayout;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private Unbinder mBinder;
    protected LayoutInflater mInflater;
    protected Activity mContext;
    private View mBaseView;
    /**
     * Holds the subclass layout as its only added child; the status methods hide and show this
     * container as a whole.
     */
    private LinearLayout mLlRootLayout;//加载时的布局
    private LoadingLayout mLoadingLayout;
    private LoadingDialog mLoadingDialog;
    /**
     * Set at the end of every onCreateView; setUserVisibleHint uses it to skip onLazyLoad until
     * the view exists.
     */
    protected boolean isInit = false;//fragment是否加载完成
    //判断fragment是否可见
    protected boolean isVisible = false;
    //用户id
    public int memberId;
    //用户登录的token
    public String loginToken;
    public Typeface typeface;

    /**
     * 获取布局ID
     */
    protected abstract int initLayout();

    /**
     * 初始化View
     */
    protected abstract void initView(Bundle savedInstanceState, View view);

    /**
     * 初始化数据
     */
    protected void initData() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a Context that is not
        // an Activity.
        this.mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // The inflated view is kept across view recreations, so returning from the back stack
        // reuses it and skips inflation, binding, EventBus registration and initView/initData.
        if (mBaseView == null) {
            // initLayout is called twice in this branch, so subclasses must return the same id
            // each time.
            if (initLayout() != 0) {
                //1获取更布局
                mBaseView = mInflater.inflate(R.layout.fragment_base, container, false);
                //2获取子类布局
                View view = mInflater.inflate(initLayout(), container, false);
                //3,获取根布局RootLayout
                mLlRootLayout = (LinearLayout) mBaseView.findViewById(R.id.ll_root_layout);
                //4,获取LoadingLayout
                mLoadingLayout = (LoadingLayout) mBaseView.findViewById(R.id.view_loading);
                //将子类布局添加进根布并且布局充满,填充,不也可以不充满是自己设置的宽高
                mLlRootLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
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
            }
            //绑定butterknife
            mBinder = ButterKnife.bind(this, mBaseView);

            // A logged-out state stores -1 and an empty token rather than leaving the values read
            // from preferences.
            if (MyApplication.getInstance().isLogin()) {
                memberId = RxSPTool.getInt(mContext, "uid");
                loginToken = RxSPTool.getString(mContext, "access_token");
            } else {
                memberId = -1;
                loginToken = "";
            }

            // Loaded once per cached view and exposed to subclasses for styling text.
            typeface = Typeface.createFromAsset(mContext.getAssets(), "ysbth.ttf");

            //注册eventBus
            EventBus.getDefault().register(this);
            //初始化view/init data
            initView(savedInstanceState, mBaseView);
            // Runs after initView, so data loading can rely on views that initView has already set
            // up.
            initData();
        }

        // The current hint is recorded on every view creation, but onLazyLoad is not called from
        // here.
        isVisible = getUserVisibleHint();
        isInit = true;
        return mBaseView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
        } else {
            isVisible = false;
        }
        // Hints that arrive before the view is created only record visibility; the first lazy load
        // then waits for a later visible hint or onHiddenChanged.
        if (!isInit) {
            return;
        }
        if (isVisibleToUser) {
            onLazyLoad();
        }
    }

    /**
     * hidden 第一次创建时,调用
     * setUserVisibleHint 进行交互
     *
     * @param hidden 隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike setUserVisibleHint, this calls onLazyLoad on every show without checking isInit.
        if (!hidden) {
            //hidden == false
            isVisible = true;
            onLazyLoad();
        } else {
            //hidden == true
            isVisible = false;
        }
    }

    //方便让子类重新
    protected void onLazyLoad() {
    }

    @Override
    public void onClick(View view) {
        // Clicks reach widgetClick only when isFastClick finds at least 1000 ms since the previous
        // click.
        if (isFastClick()) {
            widgetClick(view);
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    public void widgetClick(View view) {
    }

    /**
     * The dialog is built only once, so loadingId is used only on the first call after creation or
     * after hideDialogLoading has cleared it.
     */
    public void showDialogLoading(int loadingId) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext, loadingId);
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
            // Clearing the reference means the next showDialogLoading builds a new dialog with its
            // own loadingId.
            mLoadingDialog = null;
        }
    }

    /**
     * 显示loading布局
     */
    public void showLoadingView(String retryRequest) {
        // These status methods use fields set in onCreateView, so they can only be called after a
        // view with a non-zero layout id was created.
        mLoadingLayout.setLoadingText(retryRequest);
        mLlRootLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(0);

    }

    /**
     * 显示正常返回数据view
     */

    public void showDataView() {
        // 显示正常数据时候正常界面展示，隐藏其他界面
        mLlRootLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mLoadingLayout.setStatue(3);
    }

    /**
     * Leaves the content container's visibility unchanged, and keeps the previous error text when
     * resultMsg is empty.
     */
    public void showDefaultNoData(String resultMsg) {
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

    public void showNoDataView(String resultMsg, int errorImgId, String actionPositiveText) {
        // Passes null as the negative button text.
        showNoDataView(resultMsg, errorImgId, null, actionPositiveText);
    }

    public void showNoDataView(String resultMsg, int errorImgId, String actionNegativeText, String actionPositiveText) {
        mLoadingLayout.setErrorInfo(resultMsg, errorImgId);
        mLoadingLayout.setActionNegativeButton(actionNegativeText);
        mLoadingLayout.setActionPositiveButton(actionPositiveText);
        mLlRootLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(1);
    }

    public void showNoNetWorkView() {
        // Uses a fixed message meaning "network error" and the launcher icon.
        mLoadingLayout.setErrorInfo("网络错误", R.mipmap.ic_launcher);
        mLlRootLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(2);
    }

    protected void onActionNegativeClick() {

    }

    protected void onActionPositiveClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters and unbinds what onCreateView registered and bound.
        hideDialogLoading();
        EventBus.getDefault().unregister(this);
        mBinder.unbind();
    }

    public void goTo(Class<? extends Activity> clz) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        startActivity(intent);
    }

    public void goTo(Class<? extends Activity> clz, Intent parmIntent) {
        // Sets the component on the caller's intent, so its extras are kept and the same Intent
        // object is changed.
        parmIntent.setClass(getActivity(), clz);
        startActivity(parmIntent);
    }

    private long lastClickTime;

    /**
     * Every call stores its own time, even when the click is rejected. Taps at 0, 600 and 1200 ms:
     * the first passes, since the stored time starts at 0, but 600−0 and 1200−600 are both under
     * 1000, so steady quick tapping stays blocked.
     */
    private boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - lastClickTime >= 1000) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyBoard(Activity mContext) {
        // A null activity is ignored, so callers can pass an unchecked reference.
        if (mContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // Uses the window's decor view token, so it works without knowing which view has
            // focus.
            imm.hideSoftInputFromWindow(mContext.getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    public static boolean isDestroy(Activity activity) {
        // && binds tighter than ||, so isDestroyed, available from API 17, is called only on those
        // versions.
        return activity == null || activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }
}
