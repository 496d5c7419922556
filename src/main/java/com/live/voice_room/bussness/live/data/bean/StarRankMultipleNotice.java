/*
 * Holds a live room id and a live user id, a nickname, two time values and two text fields,
 * multiplier and doubly. All go through plain accessors with no checks.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class StarRankMultipleNotice {
    /**
     * endTime and lastTime are raw longs that both start at 0. No unit, and no ordering between
     * them, is enforced here.
     */
    private long endTime;
    private long lastTime;
    private long liveRoomId;
    private long liveUserId;
    private String nickname = "";
    /**
     * multiplier is kept as text, not a number, so any arithmetic on it needs a parse that can
     * fail on non-numeric content.
     */
    private String multiplier = "";
    private String doubly = "";

    public final String getDoubly() {
        return this.doubly;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getLastTime() {
        return this.lastTime;
    }

    public final long getLiveRoomId() {
        return this.liveRoomId;
    }

    public final long getLiveUserId() {
        return this.liveUserId;
    }

    public final String getMultiplier() {
        return this.multiplier;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setDoubly(String doubly) {
        this.doubly = doubly;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public final void setLiveRoomId(long liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public final void setLiveUserId(long liveUserId) {
        this.liveUserId = liveUserId;
    }

    public final void setMultiplier(String multiplier) {
        this.multiplier = multiplier;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
