/*
 * Wraps one string in an object that cannot change after creation. The private constructor leaves
 * getInstance as the only way to create one.
 */
package com.belretro.pjl.bean;

public class MessageWrap {
    public final String message;

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }

    private MessageWrap(String message) {
        this.message = message;
    }
}
