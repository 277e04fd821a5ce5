/*
 * Declares an empty marker interface holding one empty nested interface.
 */
package com.belretro.pjl.activity;

public interface ActivityMarker {

    interface SubMarker {
    }
}
