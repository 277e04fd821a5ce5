/* Stand-in for LiteAV's CallModel (com.tencent.liteav, the TRTC demo's call signalling, not served): an audio/video call invitation. */
package com.tencent.liteav.model;

import java.io.Serializable;

public class CallModel implements Serializable {
    public String sender;
}
