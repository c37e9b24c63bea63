package com.ixtalio.yptauction.widght;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时: while counting the view shows "<label><separator><seconds><unit>" (e.g.
 * "重新发送 59s") and is disabled; at the end it gets back the text it had when the timer was
 * built and is enabled again.
 */
public class CountTimer extends CountDownTimer {

    private TextView mTextView;
    private CharSequence mDefaultText;
    private String mTickLabel;
    private String mSeparator;
    private String mUnit;
    private OnTimerListener onTimerListener;

    /**
     * @param textView        the button that shows the countdown
     * @param countSeconds    total length in seconds
     * @param intervalSeconds tick length in seconds
     * @param tickLabelId     string shown before the seconds
     * @param separator       text between label and seconds
     * @param unit            text after the seconds
     */
    public CountTimer(TextView textView, int countSeconds, int intervalSeconds, int tickLabelId, String separator, String unit) {
        super(countSeconds * 1000L, intervalSeconds * 1000L);
        this.mTextView = textView;
        this.mDefaultText = textView.getText();
        this.mTickLabel = textView.getContext().getString(tickLabelId);
        this.mSeparator = separator;
        this.mUnit = unit;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded, so the first tick (a few ms under the full length) shows the full count.
        long seconds = (millisUntilFinished + 500) / 1000;
        mTextView.setEnabled(false);
        mTextView.setText(mTickLabel + mSeparator + seconds + mUnit);
        if (onTimerListener != null) {
            onTimerListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        mTextView.setText(mDefaultText);
        mTextView.setEnabled(true);
        // The end is reported as a tick with 0 left.
        if (onTimerListener != null) {
            onTimerListener.onTick(0);
        }
    }

    public void setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;
    }

    public interface OnTimerListener {
        void onTick(long millisUntilFinished);
    }
}
