/*
 * Counts down on a button: each tick disables it and shows the remaining seconds, and the finish
 * re-enables it and restores a saved text.
 */
package com.welrefen.app.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的读秒：读秒期间按钮不可点，结束后恢复文字
 */
public class CountTimerUtil extends CountDownTimer {

    private Button mButton;
    private CharSequence mFinishText;

    /**
     * 每秒读一次，结束后恢复按钮原来的文字
     */
    public CountTimerUtil(long millisInFuture, Button button) {
        super(millisInFuture, 1000L);
        mButton = button;
        // Read now, so whatever the button shows at construction is what onFinish puts back.
        mFinishText = button.getText();
    }

    /**
     * @param textRes 结束后按钮显示的文字
     */
    public CountTimerUtil(long millisInFuture, long countDownInterval, Button button, int textRes) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mFinishText = button.getContext().getString(textRes);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Rounds up: 59,400 ms left shows "60s", and 1 ms left shows "1s".
        mButton.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText(mFinishText);
    }
}
