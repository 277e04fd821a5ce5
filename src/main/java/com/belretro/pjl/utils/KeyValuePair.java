/*
 * Holds one pair of strings, key and value, both public and set by the constructor.
 */
package com.belretro.pjl.utils;

public class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
