/*
 * Describes one user's noble state ending, with the noble type, open type, expiry time and a
 * NobleConfig reference. nobleConfig has no default and stays null unless it is set.
 */
package com.live.voice_room.bussness.live.data.imresult;

import androidx.annotation.Keep;

@Keep
public final class ExpiredNobleNotice {
    private int nobleType;
    private int nobleOpenType;
    private long userId;
    /**
     * A long with no unit stated or conversion here; callers must agree on its scale with the
     * sender.
     */
    private long expireTime;
    private NobleConfig nobleConfig;

    public final long getExpireTime() {
        return expireTime;
    }

    public final NobleConfig getNobleConfig() {
        return nobleConfig;
    }

    public final int getNobleOpenType() {
        return nobleOpenType;
    }

    public final int getNobleType() {
        return nobleType;
    }

    public final long getUserId() {
        return userId;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setNobleConfig(NobleConfig nobleConfig) {
        this.nobleConfig = nobleConfig;
    }

    public final void setNobleOpenType(int nobleOpenType) {
        this.nobleOpenType = nobleOpenType;
    }

    public final void setNobleType(int nobleType) {
        this.nobleType = nobleType;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

}
