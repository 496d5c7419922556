/*
 * A fastjson bean for a room emoji message: its type, a numeric target id and an optional medal.
 */
package com.live.voice_room.bussness.chat.data.bean;

import com.live.voice_room.bussness.user.userInfo.data.bean.Medal;

import androidx.annotation.Keep;

/**
 * A room emoji message (userType 4) sent to the room userId.
 */
@Keep
public class EmojiBean {
    /**
     * Starts at 4, so a new bean already carries the emoji type without a setter call.
     */
    private int userType = 4;
    /**
     * A long here, unlike ChatMessage's String userId.
     */
    private long userId;
    private Medal userMedal;

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Medal getUserMedal() {
        return userMedal;
    }

    public void setUserMedal(Medal userMedal) {
        this.userMedal = userMedal;
    }
}
