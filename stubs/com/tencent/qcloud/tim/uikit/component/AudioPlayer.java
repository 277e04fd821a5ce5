/* Stand-in for TUIKit's AudioPlayer (com.tencent.qcloud.tim.uikit, not served): plays voice messages; the app sends none, so there is never anything to stop. */
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void stopPlay() {
    }
}
