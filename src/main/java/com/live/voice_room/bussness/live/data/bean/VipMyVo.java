/*
 * Holds a record id, a user id and an expireTime as plain longs with accessors. Nothing here
 * compares expireTime with the clock or fixes its unit; both are left to callers.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class VipMyVo {
    private long expireTime;
    private long id;
    private long userId;

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final long getId() {
        return this.id;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
