/*
 * A frame that inflates one layout holding a loading panel and an error panel, and switches
 * between them with setStatue. The setters fill in the error panel's message, image and two action
 * buttons. Button taps go to whichever listener is set at the moment of the click. Text, image and
 * buttons keep their values across status changes, so a host can set them once and afterwards only
 * change the status.
 */
package com.ixtalio.yptauction.widght;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalio.yptauction.R;

/**
 * Page-state layout shown over a screen's content. Status codes, as BaseFragment/BaseActivity
 * use them:
 * 0 loading (progress + text), 1 no data (image + text + optional buttons),
 * 2 network error (image + text + optional buttons), 3 content (both panels hidden; the host
 * also hides this layout).
 */
public class LoadingLayout extends FrameLayout {

    public static final int STATUE_LOADING = 0;
    public static final int STATUE_NO_DATA = 1;
    public static final int STATUE_NO_NETWORK = 2;
    public static final int STATUE_CONTENT = 3;

    private View mLoadingView;
    private TextView mLoadingTv;
    private View mErrorView;
    private ImageView mErrorIv;
    private TextView mErrorTv;
    private TextView mPositiveTv;
    private TextView mNegativeTv;

    private OnActionPositiveListener onActionPositiveListener;
    private OnActionNegativeListener onActionNegativeListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views sit inside this frame and the findViewById
        // calls below search them. Every later method relies on these ids existing in the layout.
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true);
        mLoadingView = findViewById(R.id.ll_loading_progress);
        mLoadingTv = (TextView) findViewById(R.id.tv_loading_text);
        mErrorView = findViewById(R.id.ll_loading_error);
        mErrorIv = (ImageView) findViewById(R.id.iv_loading_error);
        mErrorTv = (TextView) findViewById(R.id.tv_loading_error);
        mPositiveTv = (TextView) findViewById(R.id.tv_loading_positive);
        mNegativeTv = (TextView) findViewById(R.id.tv_loading_negative);

        // The listener is read on each click, so it may be set or replaced at any time after
        // construction. With none set, the tap does nothing.
        mPositiveTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionPositiveListener != null) {
                    onActionPositiveListener.onActionPositive();
                }
            }
        });
        mNegativeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionNegativeListener != null) {
                    onActionNegativeListener.onActionNegative();
                }
            }
        });
    }

    /**
     * 设置状态: 0 加载中, 1 无数据, 2 网络错误, 3 显示内容
     */
    public void setStatue(int statue) {
        // Any value other than 0, 1 or 2, including 3, hides both panels, while the frame itself
        // keeps its own visibility. For example, 2 hides the loading panel and shows the error
        // panel.
        mLoadingView.setVisibility(statue == STATUE_LOADING ? View.VISIBLE : View.GONE);
        // No data and network error share one panel. They differ only by the message, image and
        // buttons the host sets through the setters below.
        mErrorView.setVisibility(statue == STATUE_NO_DATA || statue == STATUE_NO_NETWORK ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty text keeps the current loading text.
     */
    public void setLoadingText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mLoadingTv.setText(text);
        }
    }

    /**
     * Sets the message only; the image stays as it is.
     */
    public void setErrorInfo(String errorInfo) {
        mErrorTv.setText(errorInfo);
    }

    /**
     * Message and image; an image id of 0 hides the image.
     */
    public void setErrorInfo(String errorInfo, int errorImgId) {
        mErrorTv.setText(errorInfo);
        // Any non-positive id hides the image, and a later call with a positive id shows it again.
        if (errorImgId > 0) {
            mErrorIv.setImageResource(errorImgId);
            mErrorIv.setVisibility(View.VISIBLE);
        } else {
            mErrorIv.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty text hides the button.
     */
    public void setActionPositiveButton(String text) {
        setActionButton(mPositiveTv, text);
    }

    public void setActionNegativeButton(String text) {
        setActionButton(mNegativeTv, text);
    }

    /**
     * Shared by both buttons. A hidden button keeps its old text until it is given a non-empty
     * text again.
     */
    private void setActionButton(TextView button, String text) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing null turns later positive-button taps into no-ops.
     */
    public void setOnActionPositiveListener(OnActionPositiveListener listener) {
        this.onActionPositiveListener = listener;
    }

    /**
     * Passing null turns later negative-button taps into no-ops.
     */
    public void setOnActionNegativeListener(OnActionNegativeListener listener) {
        this.onActionNegativeListener = listener;
    }

    public interface OnActionPositiveListener {
        void onActionPositive();
    }

    public interface OnActionNegativeListener {
        void onActionNegative();
    }
}
