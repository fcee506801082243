/*
 * Drives a voice clip's countdown display. On each tick it formats the remaining time as minutes
 * and seconds, posts it on the EventBus with the voice id, and mirrors it in an optional TextView
 * and ProgressBar. When the countdown ends it posts a finish event and restores the idle text and
 * an empty progress bar. The three shorter constructors all use a 1000 ms tick interval.
 */
package com.welrefen.app.util;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.model.event.MediaEvent;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MediaCountDownTimer extends JCountDownTimer {
    /**
     * 60000 ms is one minute.
     */
    public static final long DEFAULT_TIME_COUNT = 60000;
    private TextView mTextView;
    private ProgressBar mProgressBar;
    private int mFinishTextRes;
    private String mVoiceId;

    public MediaCountDownTimer(String voiceId, long millisInFuture, TextView textview) {
        this(voiceId, millisInFuture, 1000, textview, R.string.voice_def_text);
    }

    public MediaCountDownTimer(String voiceId, long millisInFuture, TextView textview, ProgressBar progressBar) {
        this(voiceId, millisInFuture, 1000, textview, R.string.voice_def_text);
        // Assigned after the delegated constructor returns, so only this constructor attaches a
        // progress bar.
        mProgressBar = progressBar;
    }

    public MediaCountDownTimer(String voiceId, TextView textview, long millisInFuture, int finishTextRes) {
        this(voiceId, millisInFuture, 1000, textview, finishTextRes);
    }

    public MediaCountDownTimer(String voiceId, long millisInFuture, long countDownInterval, TextView textview, int finishTextRes) {
        super(millisInFuture, countDownInterval);
        mTextView = textview;
        mFinishTextRes = finishTextRes;
        mVoiceId = voiceId;
    }

    @Override
    public void onTick(long millisUntilFinished, int echelon) {
        // The remaining millis are formatted as a point in time, so mm and ss give minutes within
        // the hour and seconds; 75000 ms yields 01 and 15, parsed to 1 and 15.
        SimpleDateFormat sdfMin = new SimpleDateFormat("mm", Locale.CHINA);
        SimpleDateFormat sdfSec = new SimpleDateFormat("ss", Locale.CHINA);
        int progressMin = Integer.parseInt(sdfMin.format(millisUntilFinished));
        int progressSec = Integer.parseInt(sdfSec.format(millisUntilFinished));

        StringBuilder builder = new StringBuilder();
        builder.append(progressMin);
        builder.append(":");
        // Seconds below 10 are zero-padded but minutes are not, so 65000 ms becomes 1:05.
        if(progressSec < 10) {
            builder.append("0");
        }
        builder.append(progressSec);
        EventBus.getDefault().post(new MediaEvent(2, builder.toString(), mVoiceId));

        if (mTextView != null) {
            if (progressSec <= 9) {
                mTextView.setText(progressMin + ":" + "0" + progressSec);
            } else {
                mTextView.setText(progressMin + ":" + progressSec);
            }

            // The progress bar is only updated when a TextView is also set; echelon is the
            // completed percentage computed by the base timer.
            if (mProgressBar != null) {
                mProgressBar.setProgress(echelon);
            }
        }
    }

    @Override
    public void onFinish() {
        EventBus.getDefault().post(new MediaEvent(1, null));
        if (mTextView != null) {
            // mFinishTextRes is a string resource id: the default voice text unless the
            // constructor taking finishTextRes supplied another.
            mTextView.setText(mFinishTextRes);
            if (mProgressBar != null) {
                mProgressBar.setProgress(0);
            }
        }
    }

    public String getVoiceId() {
        return mVoiceId;
    }

}
