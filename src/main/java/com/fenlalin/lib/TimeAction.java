/*
 * Starts a new thread for doAction and, when it returns, posts afterAction to the main looper for
 * uptime start + minDuration. With 500 ms and 200 ms of work, afterAction runs near 500 ms; with
 * 800 ms of work, it runs right after the work. If doAction throws, afterAction is never posted.
 */
package com.fenlalin.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Work done apart from the UI thread (doAction), followed by afterAction on the UI thread, which
 * runs not before the minimum duration has passed since the start.
 */
public abstract class TimeAction {

	private final long minDuration;

	public TimeAction(long minDurationMs) {
		this.minDuration = minDurationMs;
	}

	public abstract void doAction();

	public abstract void afterAction();

	public static void run(final TimeAction action) {
		final long start = SystemClock.uptimeMillis();
		final Handler uiHandler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			action.doAction();
			uiHandler.postAtTime(action::afterAction, start + action.minDuration);
		}).start();
	}

}
