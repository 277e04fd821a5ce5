/* Stand-in for the app's TUIKit ContactItemBean (com.tencent.qcloud.tim.uikit, the app's modified copy of the kit, not served): one row of a contact list. */
package com.tencent.qcloud.tim.uikit.modules.contact;

import java.io.Serializable;

public class ContactItemBean implements Serializable {
    private String id;
    private String remark;
    private String nickname;
    private String nameCard;
    private String avatarurl;
    private boolean isSelected;
    private boolean isFriend;
    private boolean isGroup;
    private boolean isTop;
    private int role;
    private long muteUntil;

    public ContactItemBean() {
    }

    public ContactItemBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /** Seconds since the epoch until which the member is muted. */
    public long getMuteUntil() {
        return muteUntil;
    }

    public void setMuteUntil(long muteUntil) {
        this.muteUntil = muteUntil;
    }

    /** The name a list shows: remark, else name card, else nickname, else the id. */
    public String getShowName() {
        if (remark != null && !remark.isEmpty()) return remark;
        if (nameCard != null && !nameCard.isEmpty()) return nameCard;
        if (nickname != null && !nickname.isEmpty()) return nickname;
        return id;
    }
}
