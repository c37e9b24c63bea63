package com.hb.library.widget.timi_onclicklistener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防快速点击: onFastClick runs for a click only when at least `ms` milliseconds have passed
 * since the last click it ran for; clicks in between are dropped.
 */
public abstract class OnClickFastListener implements View.OnClickListener {

    private final long mInterval;
    private boolean mClicked;
    private long mLastClickTime;

    public OnClickFastListener(long ms) {
        mInterval = ms;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mClicked && now - mLastClickTime < mInterval) {
            return;
        }
        mClicked = true;
        mLastClickTime = now;
        onFastClick(v);
    }

    public abstract void onFastClick(View v);
}
