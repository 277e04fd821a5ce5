/* Stand-in for LiteAV's TXCloudVideoView (com.tencent.rtmp, the TRTC SDK's video surface, not served): an empty frame, as no video runs here. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
