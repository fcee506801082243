/*
 * Counts down an ad's remaining time into a TextView as whole seconds followed by 跳过广告. On finish
 * it shows a string resource and calls the inherited onFinishListener. Ticks come every 1000 ms
 * unless the four-argument constructor is used. The two shorter constructors differ only in the
 * finish text.
 */
package com.welrefen.app.util;

import android.widget.TextView;

import com.welrefen.app.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 添加广告计时器
 */

public class AdCountDownTimer extends JCountDownTimer {

    private TextView textView;
    private int finishTextResId;

    /**
     * The finish text defaults to R.string.startup_ad_jump_zero.
     */
    public AdCountDownTimer(long millisInFuture, TextView textView) {
        this(millisInFuture, 1000, textView, R.string.startup_ad_jump_zero);
    }

    public AdCountDownTimer(TextView textView, long millisInFuture, int finishTextResId) {
        this(millisInFuture, 1000, textView, finishTextResId);
    }

    /**
     * @param millisInFuture    倒计时总时间 毫秒
     * @param countDownInterval 时间间隔
     * @param textView          显示数字的tv
     */
    public AdCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, int finishTextResId) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.finishTextResId = finishTextResId;
    }

    @Override
    public void onTick(long millisUntilFinished, int percent) {
        // Whole seconds come from formatting the millisecond count as the seconds field of a time:
        // 4700 ms gives "04", which parses to 4.
        SimpleDateFormat format = new SimpleDateFormat("ss", Locale.CHINA);
        int s = Integer.parseInt(format.format(millisUntilFinished));
        if (textView != null)
            textView.setText(s + " 跳过广告");
    }

    @Override
    public void onFinish() {
        if (textView != null) {
            textView.setText(finishTextResId);
            if (null != onFinishListener)
                onFinishListener.onFinish();
        }
    }
}
