/*
 * Runs WheelView redraw, fling and selection steps on this handler's thread, chosen by each
 * message's what code.
 */
package com.belretro.pjl.utils;

import android.os.Handler;
import android.os.Message;

import com.belretro.pjl.view.WheelView;

public final class WheelHandler extends Handler {
    /**
     * Message codes; any other code is ignored by handleMessage.
     */
    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_FLING = 2000;
    private static final int MSG_ITEM_SELECTED = 3000;

    /**
     * The one wheel that every message acts on.
     */
    private final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INVALIDATE:
                wheelView.invalidate();
                return;
            case MSG_FLING:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                return;
            case MSG_ITEM_SELECTED:
                wheelView.onItemSelected();
                return;
        }
    }
}
