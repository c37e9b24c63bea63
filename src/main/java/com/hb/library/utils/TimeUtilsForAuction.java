/*
 * Runs a per-second countdown held in static state. A java.util.Timer thread decrements CURR_COUNT
 * under the class lock and posts each value to a Handler. On its Looper thread, the Handler
 * cancels the timer and calls showEnd at zero or below, or formats the seconds and calls
 * showStart. TIME_END keeps the end instant between calls, so a later start can resume from the
 * seconds left.
 */
package com.hb.library.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class TimeUtilsForAuction {

    public static int COUNT = 20 * 60;// 20分钟倒计时
    private static int CURR_COUNT;
    private static Timer countdownTimer;
    private static long TIME_END;
    private static TextView tvHour;
    private static TextView tvMin;
    private static TextView tvSec;
    // 处理每秒的倒计时消息
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Zero or below ends the countdown; stopCountdown relies on this by posting 0.
            if (msg.what <= 0) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                showEnd();
            } else {
                formatSecondTime(msg.what);
                showStart();
            }
            super.handleMessage(msg);
        }
    };

    public static void startCountdown(boolean isNormalExit, int count, TextView hourView, TextView minuteView, TextView secondView){
        COUNT = count;
        long current = System.currentTimeMillis();
        long time_end = TIME_END;
        if (isNormalExit){
            synchronized (TimeUtilsForAuction.class) { CURR_COUNT = COUNT; }
            TIME_END = current + COUNT * 1000;
        } else {
            // Resume path: seconds left until the TIME_END set by an earlier normal start; zero or
            // less ends the countdown on the first tick.
            synchronized (TimeUtilsForAuction.class) { CURR_COUNT = (int)((time_end - current)/1000); }
        }
        tvHour = hourView;
        tvMin = minuteView;
        tvSec = secondView;
        handler.removeMessages(0);
        // A timer that is already running keeps ticking and picks up the new CURR_COUNT and views.
        if (countdownTimer == null) {
            //开启计时
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    synchronized (TimeUtilsForAuction.class) { msg.what = CURR_COUNT--; }
                    handler.sendMessage(msg);
                }
            }, 0, 1000);
        }
    }

    /**
     * 停止倒计时
     */
    public static void stopCountdown(){
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }
    /**
     * 时分秒换算
     *
     * @return 剩余：X小时X分X秒 格式
     */
    private static String formatSecondTime(int value) {
        int time = value;
        int theTime = 0;// 分钟
        int theTime1 = 0;// 小时
        // 将秒换算为时、分、秒
        if (time >= 60) {
            // E.g. 3725 seconds gives 62 minutes and 5 s, then 1 hour and 2 minutes.
            theTime = time / 60;
            time = time % 60;
            if (theTime >= 60) {
                theTime1 = theTime / 60;
                theTime = theTime % 60;
            }
        }
        return "剩余：" + theTime1 + "小时" + theTime + "分" + time +"秒";
    }

    public static void showEnd(){

    }

    public static void showStart(){

    }
}
