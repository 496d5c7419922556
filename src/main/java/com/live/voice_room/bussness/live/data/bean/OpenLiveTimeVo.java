/*
 * Pairs a room id with a lastStartTime long, both stored unchanged through plain accessors and
 * kept through shrinking by @Keep.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class OpenLiveTimeVo {
    /**
     * Both fields are 0 until set.
     */
    private long lastStartTime;
    private long roomId;

    public final long getLastStartTime() {
        return this.lastStartTime;
    }

    public final long getRoomId() {
        return this.roomId;
    }

    public final void setLastStartTime(long lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
