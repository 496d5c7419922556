/*
 * Flat record of three long ids (user, num and room), a nickname and two int levels. All are read
 * and written through plain accessors with no validation, and @Keep keeps the members intact under
 * shrinking.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class ShutUpMsgVo {
    private int charmLevel;
    /**
     * nickname starts as "" so reading an unset object never yields null. The long ids and int
     * levels start at 0, which cannot be told apart from a real stored 0.
     */
    private String nickname = "";
    private long numId;
    private long roomId;
    private long userId;
    private int wealthLevel;

    public final int getCharmLevel() {
        return this.charmLevel;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final long getNumId() {
        return this.numId;
    }

    public final long getRoomId() {
        return this.roomId;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final int getWealthLevel() {
        return this.wealthLevel;
    }

    public final void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setNumId(long numId) {
        this.numId = numId;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
