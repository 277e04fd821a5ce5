/*
 * Holds one process-wide string in a mutable public static field.
 */
package com.belretro.pjl.activity.vin;

public class VinSourceHolder {
    public static String source;
}
