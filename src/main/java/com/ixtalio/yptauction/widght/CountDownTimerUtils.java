package com.ixtalio.yptauction.widght;

import android.os.CountDownTimer;

import com.ixtalio.yptauction.widght.round_view.RoundTextView;

/**
 * 获取验证码倒计时: countView shows the seconds left ("59s"); actionView is disabled while
 * counting and at the end shows finishText (e.g. "重新获取") and can be tapped again. Both may be
 * the same view.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private RoundTextView mCountView;
    private RoundTextView mActionView;
    private String mFinishText;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval, RoundTextView countView, RoundTextView actionView, String finishText) {
        super(millisInFuture, countDownInterval);
        this.mCountView = countView;
        this.mActionView = actionView;
        this.mFinishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mActionView.setEnabled(false);
        mCountView.setText((millisUntilFinished + 500) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mActionView.setText(mFinishText);
        mActionView.setEnabled(true);
    }
}
