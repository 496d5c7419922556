/*
 * Holds one entry of a room's VIP user list, with two ids and a numeric id, a display name, an
 * avatar URL, a platform level and an expiry time, read and written through plain accessors. The
 * two strings start empty, and their setters refuse null, so code that goes only through these
 * setters always sees a non-null string.
 */
package com.live.voice_room.bussness.live.data.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class VipRoomUserVo {

    private long id;
    private long userId;
    private String nickname = "";
    private String headimgUrl = "";
    private int platformLevel;
    private long numId;
    private long expireTime;

    public final long getExpireTime() {
        return expireTime;
    }

    public final String getHeadimgUrl() {
        return headimgUrl;
    }

    public final long getId() {
        return id;
    }

    public final String getNickname() {
        return nickname;
    }

    public final long getNumId() {
        return numId;
    }

    public final int getPlatformLevel() {
        return platformLevel;
    }

    public final long getUserId() {
        return userId;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setHeadimgUrl(String headimgUrl) {
        // checkNotNullParameter throws before the assignment when given null, so the field keeps
        // its old value.
        Intrinsics.checkNotNullParameter(headimgUrl, "<set-?>");
        this.headimgUrl = headimgUrl;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setNickname(String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    public final void setNumId(long numId) {
        this.numId = numId;
    }

    public final void setPlatformLevel(int platformLevel) {
        this.platformLevel = platformLevel;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

}
