/*
 * Declares no fields or methods, so its instances carry no data at all.
 */
package com.belretro.pjl.bean;

public class SendMessageInfo {
}
