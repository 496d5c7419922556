/*
 * Holds one polling snapshot: seat numbers, room and user ids, a start time and two
 * lianmai-related ints. Each value is stored and returned unchanged through plain accessors under
 * @Keep.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class MarryPollingResult {
    /**
     * controlLianmai and lianmaiType are raw ints. This class gives their values no meaning and
     * does no range check.
     */
    private int controlLianmai;
    private int lianmaiType;
    /**
     * optSeatNum and seatNum are separate ints. Neither is checked against the other or against
     * any seat count.
     */
    private int optSeatNum;
    private long roomId;
    private int seatNum;
    private long startTime;
    private long userId;

    public final int getControlLianmai() {
        return this.controlLianmai;
    }

    public final int getLianmaiType() {
        return this.lianmaiType;
    }

    public final int getOptSeatNum() {
        return this.optSeatNum;
    }

    public final long getRoomId() {
        return this.roomId;
    }

    public final int getSeatNum() {
        return this.seatNum;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setControlLianmai(int controlLianmai) {
        this.controlLianmai = controlLianmai;
    }

    public final void setLianmaiType(int lianmaiType) {
        this.lianmaiType = lianmaiType;
    }

    public final void setOptSeatNum(int optSeatNum) {
        this.optSeatNum = optSeatNum;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
