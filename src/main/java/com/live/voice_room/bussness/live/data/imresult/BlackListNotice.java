/*
 * Describes a user placed on a room blacklist, with the room, the user's ids, two levels, avatar
 * and nickname. The strings start empty and their setters refuse null.
 */
package com.live.voice_room.bussness.live.data.imresult;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class BlackListNotice {
    private long roomId;
    private long userId;
    private long numId;
    private int charmLevel;
    private int wealthLevel;
    private String headimgUrl = "";
    private String nickname = "";

    public final int getCharmLevel() {
        return charmLevel;
    }

    public final String getHeadimgUrl() {
        return headimgUrl;
    }

    public final String getNickname() {
        return nickname;
    }

    public final long getNumId() {
        return numId;
    }

    public final long getRoomId() {
        return roomId;
    }

    public final long getUserId() {
        return userId;
    }

    public final int getWealthLevel() {
        return wealthLevel;
    }

    public final void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public final void setHeadimgUrl(String headimgUrl) {
        // Throws on null before assignment, so the stored URL is left unchanged.
        Intrinsics.checkNotNullParameter(headimgUrl, "<set-?>");
        this.headimgUrl = headimgUrl;
    }

    public final void setNickname(String nickname) {
        // Null is rejected the same way, so the previous nickname stays in place.
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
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
