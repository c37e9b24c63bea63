/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any registry): only the
 * members this app calls. No header/footer animation: a vertical drag on the content (or
 * autoRefresh / autoLoadMore) starts refresh / load-more and calls the listeners.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (a list or scroll view). Pulling down while the content is at its top
 * refreshes; pulling up while it is at its bottom loads more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** 触发刷新/加载所需的拖动距离 (dp) */
    private static final int TRIGGER_DISTANCE_DP = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final float mTriggerDistance;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    private final Runnable mEndRefresh = new Runnable() {
        @Override
        public void run() {
            mRefreshing = false;
            mNoMoreData = false;
        }
    };

    private final Runnable mEndLoadMore = new Runnable() {
        @Override
        public void run() {
            mLoading = false;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TRIGGER_DISTANCE_DP,
                getResources().getDisplayMetrics());
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        if (mRefreshListener != null) {
            // The listener is called at once, with no header animation; the library calls
            // onRefresh only after its header has animated into the refreshing state.
            mRefreshListener.onRefresh(this);
        } else {
            // With no listener the refresh ends at once here, while the library ends it by itself
            // only after a delay.
            finishRefresh(0);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mRefreshing || mLoading || mNoMoreData) {
            return false;
        }
        mLoading = true;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        mHandler.removeCallbacks(mEndRefresh);
        if (delayed > 0) {
            mHandler.postDelayed(mEndRefresh, delayed);
        } else {
            mEndRefresh.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        mHandler.removeCallbacks(mEndLoadMore);
        if (delayed > 0) {
            mHandler.postDelayed(mEndLoadMore, delayed);
        } else {
            mEndLoadMore.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mHandler.removeCallbacks(mEndLoadMore);
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 页面关闭后不再有延迟任务
        mHandler.removeCallbacks(mEndRefresh);
        mHandler.removeCallbacks(mEndLoadMore);
    }

    // ---- 手势: 内容在顶部时下拉刷新, 在底部时上拉加载 ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = canStartDrag(ev.getY() - mDownY);
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = canStartDrag(dy);
                }
                if (mDragging && content != null) {
                    // 跟手移动一半距离, 最多两倍触发距离
                    float offset = Math.max(-2 * mTriggerDistance, Math.min(2 * mTriggerDistance, dy / 2));
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy / 2 >= mTriggerDistance) {
                        autoRefresh();
                    } else if (-dy / 2 >= mTriggerDistance) {
                        autoLoadMore();
                    }
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canStartDrag(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null || mRefreshing || mLoading) {
            return false;
        }
        if (dy > mTouchSlop) {
            // A pull-down starts only when a refresh listener is set; the library lets the header
            // be pulled while refresh is enabled, even without a listener.
            return mRefreshListener != null && !canScroll(content, mDownX - content.getLeft(), mDownY - content.getTop(), -1);
        }
        if (dy < -mTouchSlop) {
            // Load-more here starts only from a pull-up; the library by default also starts it by
            // itself when the content is scrolled to its end.
            return mLoadMoreListener != null && !mNoMoreData && !canScroll(content, mDownX - content.getLeft(), mDownY - content.getTop(), 1);
        }
        return false;
    }

    /** 手指下的视图 (或它在内容里的上层) 能否还往 direction 方向滚动: 能则先让它滚 */
    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    return canScroll(child, cx, cy, direction);
                }
            }
        }
        return false;
    }
}
