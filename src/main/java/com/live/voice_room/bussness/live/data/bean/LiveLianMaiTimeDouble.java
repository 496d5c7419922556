/*
 * Pairs a user id with an int lianmaiDuration. userId is an int here, unlike the long user ids in
 * the other beans of this package.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class LiveLianMaiTimeDouble {
    private int lianmaiDuration;
    private int userId;


    public final int getLianmaiDuration() {
        return this.lianmaiDuration;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final void setLianmaiDuration(int lianmaiDuration) {
        this.lianmaiDuration = lianmaiDuration;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }
}
