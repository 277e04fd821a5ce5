/*
 * Holds one Callback2 listener reference set through setListener; Callback2 declares no methods.
 */
package com.belretro.pjl.activity.fac;

public class FacSuperListenerHolder {

    private Callback2 listener;

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    public interface Callback2 {
    }
}
