/*
 * Finishes an activity after 300 seconds without a call to onActivity. The constructor starts the
 * countdown at once. Each onActivity cancels the pending finish and schedules a fresh one on a
 * single daemon thread. shutdown cancels it and stops the executor; onActivity must not follow
 * shutdown, since a stopped executor rejects new tasks.
 */
package com.belretro.pjl.capture.timeout;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class InactivityTimer {

	private final Activity activity;
	private final ScheduledExecutorService executor;
	private ScheduledFuture<?> inactivityFuture;

	public InactivityTimer(Activity activity) {
		executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
		inactivityFuture = null;
		this.activity = activity;
		onActivity();
	}

	public void onActivity() {
		cancelPendingTask();
		inactivityFuture = executor.schedule(new FinishActivityListener(activity), 300, TimeUnit.SECONDS);
	}

	/**
	 * Drops the pending finish and ends the executor's thread; called when the activity is destroyed.
	 */
	public void shutdown() {
		cancelPendingTask();
		executor.shutdown();
	}

	private void cancelPendingTask() {
		if (inactivityFuture != null) {
			// cancel(true) also interrupts the finish task if it has already started.
			inactivityFuture.cancel(true);
			inactivityFuture = null;
		}
	}

	private static final class DaemonThreadFactory implements ThreadFactory {

		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable);
			// A daemon thread does not hold up JVM exit even if shutdown is never called.
			thread.setDaemon(true);
			return thread;
		}
	}
}
