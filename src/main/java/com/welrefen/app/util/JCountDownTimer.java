package com.welrefen.app.util;

import android.os.Handler;
import android.os.Message;

/**
 * Counts down on the Handler's thread. The remaining time is kept in mMillisRemaining, so pause,
 * resume and seek carry on from the current position.
 */
public abstract class JCountDownTimer {

	/**
	 * The interval in millis that the user receives callbacks
	 */
	private final long mCountdownInterval;

	private long mMillisInFuture; // 总倒计时长

	private long mMillisRemaining;// 每次实际倒计时长

	protected OnFinishListener onFinishListener;

	private static final int MSG_TICK = 1;

	private static final int MSG_PAUSE = 2;

	public interface OnFinishListener {
		void onFinish();
	}

	public void setOnFinishListener(OnFinishListener finishListener) {
		this.onFinishListener = finishListener;
	}
	/**
	 * Schedule a countdown until a time in the future, with
	 * notifications of intervals.
	 *
	 * @param millisInFuture      The number of millis in the future from the call
	 *   to {@link #start()} until the countdown is done and {@link #onFinish()}
	 *   is called.
	 * @param countDownInterval   The interval along the way to receive
	 *   {@link #onTick(long, int)} callbacks.
	 */
	public JCountDownTimer(long millisInFuture, long countDownInterval) {
		mMillisInFuture = millisInFuture;
		mCountdownInterval = countDownInterval;
		mMillisRemaining=millisInFuture;
	}

	/**
	 * seek倒计时器
	 *
	 * @param progress 总进度的百分比
	 */
	public final void seek(final int progress) {

		synchronized (JCountDownTimer.this) {
			// Progress is the percentage already elapsed. For example, a 60000 ms total with
			// progress 25 leaves 45000 ms.
			mMillisRemaining = (100 - progress) * mMillisInFuture / 100;
		}
	}

	/**
	 * Cancel the countdown.
	 */
	public final void cancel() {
		mHandler.removeMessages(MSG_TICK);
		mHandler.removeMessages(MSG_PAUSE);
	}

	/**
	 * resume the countdown
	 */
	public final void resume() {

		mHandler.removeMessages(MSG_PAUSE);
		// The next tick comes one interval after resume, so the countdown carries on from the
		// remaining time.
		mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_TICK), mCountdownInterval);
	}

	/**
	 * Pause the countdown.
	 */
	public final void pause() {

		mHandler.removeMessages(MSG_TICK);
		mHandler.sendMessageAtFrontOfQueue(mHandler.obtainMessage(MSG_PAUSE));
	}

	/**
	 * Start the countdown.
	 */
	public synchronized final JCountDownTimer start() {
		if (mMillisRemaining <= 0) {
			onFinish();
		} else {
			// The first tick comes one interval after start, so onTick never reports the full
			// duration.
			mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_TICK),mCountdownInterval);
		}
		return this;
	}

	/**
	 * Callback fired on regular intervals.
	 *
	 * @param millisUntilFinished The amount of time until finished.
	 * @param echelon             已完成的进度百分比
	 */
	public abstract void onTick(long millisUntilFinished, int echelon);

	/**
	 * Callback fired when the time is up.
	 */
	public abstract void onFinish();

	/**
	 * new Handler() binds to the creating thread's Looper, so construct the timer on a thread that
	 * has one.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			synchronized (JCountDownTimer.this) {
				if (msg.what == MSG_TICK) {
					mMillisRemaining = mMillisRemaining - mCountdownInterval;// 总倒计的剩余量
					// Anything under 1000 ms finishes at once. With 60000 total and a 1000
					// interval, ticks report 59000 down to 1000, and the next tick finishes.
					if (mMillisRemaining < 1000) {
						onFinish();
					} else if (mMillisRemaining < mCountdownInterval) {
						// Only reachable when the interval exceeds 1000. The last delay shrinks to
						// the remaining time.
						sendMessageDelayed(obtainMessage(MSG_TICK),mMillisRemaining);
					} else {
						// The second argument is the percent elapsed: 15000 of 60000 remaining
						// gives 75.
						onTick(mMillisRemaining,Long.valueOf(100* (mMillisInFuture - mMillisRemaining) / mMillisInFuture).intValue());
						sendMessageDelayed(obtainMessage(MSG_TICK), mCountdownInterval);
					}

				} else if (msg.what == MSG_PAUSE) {
				}
			}

		}
	};

}
