/*
 * Stores one chat contact as an ObjectBox object, holding profile strings, friendship flags and
 * last-message data in one record. Only getters are declared, so apart from the public uid, no
 * field can be changed through this class.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A chat contact. uid is the store key; id is the contact's own id.
 */
@Entity
public class FriendDaos {
    /**
     * Assignable, so the app supplies the key itself instead of letting ObjectBox number objects;
     * putting an object whose uid already exists replaces the stored one.
     */
    @Id(assignable = true)
    public long uid;
    /**
     * A String kept apart from the long uid key; nothing here keeps the two in step.
     */
    private String id;
    private String code;
    private String u_name;
    private String nick;
    private String sex;
    private String birthday;
    private String company;
    private String post;
    private String email;
    private String mobile;
    private String address;
    private String avatar;
    private String sign;
    private String statement;
    private String num;
    private String oldNum;
    private String username;
    private String status;
    private String sexstr;
    private String nick_short;
    private String isfriend;
    /**
     * The getter is isUser(), so bean introspection sees the property as user, not isUser.
     */
    private boolean isUser;
    private String lastMessage;
    /**
     * timestamp and time are both plain longs, and nothing in this class relates one to the other.
     */
    private long timestamp;
    private long time;
    private String content;
    /**
     * Stored rather than computed, so a row type read from it is whatever value was saved.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getU_name() {
        return u_name;
    }

    public String getNick() {
        return nick;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCompany() {
        return company;
    }

    public String getPost() {
        return post;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSign() {
        return sign;
    }

    public String getStatement() {
        return statement;
    }

    public String getNum() {
        return num;
    }

    public String getOldNum() {
        return oldNum;
    }

    public String getUsername() {
        return username;
    }

    public String getStatus() {
        return status;
    }

    public String getSexstr() {
        return sexstr;
    }

    public String getNick_short() {
        return nick_short;
    }

    public String getIsfriend() {
        return isfriend;
    }

    public boolean isUser() {
        return isUser;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getItemType() {
        return itemType;
    }
}
