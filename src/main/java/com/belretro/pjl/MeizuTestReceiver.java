/*
 * Declares a receiver that adds nothing to MeizuPushReceiver and inherits all of its behaviour.
 */
package com.belretro.pjl;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
