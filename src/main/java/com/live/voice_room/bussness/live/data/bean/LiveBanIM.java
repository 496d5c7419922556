/*
 * Serializable ban message that names a user and a room and carries a boxed bannedType, which
 * defaults to 1.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class LiveBanIM implements Serializable {
    private long userId;
    private long roomId;
    /**
     * Boxed, so it can be null; for that reason isCountBan tests for null before unboxing.
     */
    private Integer bannedType = 1;

    public final Integer getBannedType() {
        return bannedType;
    }

    public final long getRoomId() {
        return roomId;
    }

    public final long getUserId() {
        return userId;
    }

    public final boolean isCountBan() {
        Integer bannedType = this.bannedType;
        // A value of 2 gives true, and 1, null or any other value gives false; the null test keeps
        // unboxing from throwing NullPointerException.
        return bannedType != null && bannedType == 2;
    }

    public final void setBannedType(Integer bannedType) {
        this.bannedType = bannedType;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
