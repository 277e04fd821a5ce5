/*
 * Three plain states, PREVIEW, SUCCESS and DONE, with no fields or behavior.
 */
package com.belretro.pjl.capture;

public enum DecodeState {

	PREVIEW,

	SUCCESS,

	DONE
}
