package com.hb.library.widget.timi_onclicklistener;

import android.os.SystemClock;

/**
 * 防重复点击: if (AntiShake.check(v.getId())) return;
 */
public class AntiShake {

    /** 同一控件两次点击的最小间隔 ms */
    private static final long INTERVAL = 1000;

    private static boolean sClicked;
    private static int sLastViewId;
    private static long sLastClickTime;

    /**
     * @return true when the same view was accepted less than 1 s ago (the click should be
     * dropped); otherwise the click is recorded and false returned
     */
    public static synchronized boolean check(int viewId) {
        long now = SystemClock.elapsedRealtime();
        if (sClicked && viewId == sLastViewId && now - sLastClickTime < INTERVAL) {
            return true;
        }
        sClicked = true;
        sLastViewId = viewId;
        sLastClickTime = now;
        return false;
    }
}
