/*
 * Vibrates for the given milliseconds, fetching the Vibrator service on every call and keeping the
 * latest one in a static field.
 */
package com.belretro.pjl.capture;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {

	private static Vibrator vibrator;

	public static void vibrate(Context context, int milliseconds) {
		vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
		vibrator.vibrate(milliseconds);
	}
}
