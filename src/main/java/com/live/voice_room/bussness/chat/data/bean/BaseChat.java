/*
 * Holds one IM notice as fastjson maps it: a type, a target id, fields for dropping repeats and
 * stale notices, and a data string. The data string is itself JSON, so it needs a second parse
 * chosen by type.
 */
package com.live.voice_room.bussness.chat.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

import androidx.annotation.Keep;

/**
 * An IM notice: type says what data (a JSON text) holds; userId is the room or user it is for.
 * notifySameMark and notifyTime let the receiver drop repeated or stale notices.
 */
@Keep
public class BaseChat {
    private int type;
    private int userType;
    private String userId;
    /**
     * The field and both accessors all name the key "isGroupMessage"; without that, the
     * isGroupMessage getter would map to "groupMessage".
     */
    @JSONField(name = "isGroupMessage")
    private boolean groupMessage;
    private String notifySameMark;
    private long notifyTime;
    private String notifyTitle;
    /**
     * Kept as raw text, whose shape depends on type.
     */
    private String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @JSONField(name = "isGroupMessage")
    public boolean isGroupMessage() {
        return groupMessage;
    }

    @JSONField(name = "isGroupMessage")
    public void setGroupMessage(boolean groupMessage) {
        this.groupMessage = groupMessage;
    }

    public String getNotifySameMark() {
        return notifySameMark;
    }

    public void setNotifySameMark(String notifySameMark) {
        this.notifySameMark = notifySameMark;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
