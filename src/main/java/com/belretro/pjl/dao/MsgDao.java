package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;

/**
 * The older form of MMsgDaos: the peer, the message id, its sender and its time.
 */
@Entity
public class MsgDao {
    public long id;
    private String peer;
    private String msgId;
    private String fromUser;
    private long msgTime;

    public String getPeer() {
        return peer;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
