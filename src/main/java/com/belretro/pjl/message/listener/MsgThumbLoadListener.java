/*
 * Callback pair telling a caller whether an image load finished or failed.
 */
package com.belretro.pjl.message.listener;

public interface MsgThumbLoadListener {
    void onLoadImgComplete();

    void onLoadImgFail();
}
