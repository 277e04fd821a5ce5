/*
 * ObjectBox entity with a box key and four plain properties; nothing is derived or checked, so
 * each setter stores its argument exactly as given, null strings included.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The last message of a conversation: the peer, the message id, its sender and its time.
 */
@Entity
public class MMsgDaos {
    /**
     * ObjectBox treats an id of 0 as a new object and assigns the key when the object is put.
     */
    @Id
    public long id;
    private String peer;
    private String msgId;
    private String fromUser;
    private long msgTime;

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}
