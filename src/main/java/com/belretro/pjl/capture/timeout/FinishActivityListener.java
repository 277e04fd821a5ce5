/*
 * Finishes the wrapped activity, and that one action serves as dialog cancel listener, dialog
 * button listener and Runnable, so a single object can close the screen from any of them.
 */
package com.belretro.pjl.capture.timeout;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, Runnable {

	private final Activity activity;

	public FinishActivityListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		run();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		run();
	}

	@Override
	public void run() {
		activity.finish();
	}

}
