/*
 * Throttles item clicks separately for each listener instance, using the elapsed-realtime clock,
 * which changes to the wall clock do not move; a dropped click does not restart the window.
 */
package com.hb.library.widget.timi_onclicklistener;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表条目防快速点击: onItemFastClick runs only when 1 s has passed since the last item click
 * it ran for.
 */
public abstract class OnItemFastClickListener implements AdapterView.OnItemClickListener {

    private static final long INTERVAL = 1000;
    private boolean mClicked;
    private long mLastClickTime;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.elapsedRealtime();
        // The first click always passes because mClicked starts false; if a click is accepted at
        // 5000 ms, one at 5800 is dropped and one at 6000 runs.
        if (mClicked && now - mLastClickTime < INTERVAL) {
            return;
        }
        mClicked = true;
        mLastClickTime = now;
        onItemFastClick(parent, view, position, id);
    }

    protected abstract void onItemFastClick(AdapterView<?> parent, View view, int position, long id);
}
