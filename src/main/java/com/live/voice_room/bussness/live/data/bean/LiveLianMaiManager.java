/*
 * Bean with a room id and two int values, lianmaiDuration and lianmaiStatus; all three are stored
 * and returned unchecked.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class LiveLianMaiManager {
    /**
     * Defaults to 0 when never set; this class does not fix its unit.
     */
    private int lianmaiDuration;
    private int lianmaiStatus;
    private long roomId;


    public final int getLianmaiDuration() {
        return this.lianmaiDuration;
    }

    public final int getLianmaiStatus() {
        return this.lianmaiStatus;
    }

    public final long getRoomId() {
        return this.roomId;
    }

    public final void setLianmaiDuration(int lianmaiDuration) {
        this.lianmaiDuration = lianmaiDuration;
    }

    public final void setLianmaiStatus(int lianmaiStatus) {
        this.lianmaiStatus = lianmaiStatus;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
