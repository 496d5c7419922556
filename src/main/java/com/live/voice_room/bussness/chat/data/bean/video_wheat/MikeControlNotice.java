/*
 * Plain mutable holder for a room id, a user id and two int counters, each reached only through
 * its own getter and setter, with no checks.
 */
package com.live.voice_room.bussness.chat.data.bean.video_wheat;

public final class MikeControlNotice {
    /**
     * Nothing here assigns a starting value, so every field reads 0 until its setter runs.
     */
    private int controlPaimai;
    private int durationOver;
    private long roomId;
    private long userId;

    public final int getControlPaimai() {
        return this.controlPaimai;
    }

    public final int getDurationOver() {
        return this.durationOver;
    }

    public final long getRoomId() {
        return this.roomId;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setControlPaimai(int controlPaimai) {
        this.controlPaimai = controlPaimai;
    }

    public final void setDurationOver(int durationOver) {
        this.durationOver = durationOver;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
