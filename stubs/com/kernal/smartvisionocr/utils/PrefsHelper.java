/* Stand-in for the Kernal SmartVision OCR SDK's PrefsHelper: the older name of its settings store, the same preferences. */
package com.kernal.smartvisionocr.utils;

public class PrefsHelper extends SharedPreferencesHelper {
}
