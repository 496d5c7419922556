/*
 * Carries a lover-room seat change as the round's marryId and the affected seatId. Both are
 * primitives that default to 0, so a notice with no seat reads as seat 0.
 */
package com.live.voice_room.bussness.live.data.imresult;

import androidx.annotation.Keep;

/** Lover room: the seats were changed. */
@Keep
public class MarrySeatChangerNotice {
    private long marryId;
    private int seatId;

    public long getMarryId() {
        return marryId;
    }

    public void setMarryId(long marryId) {
        this.marryId = marryId;
    }

    public int getSeatId() {
        return seatId;
    }

    public void setSeatId(int seatId) {
        this.seatId = seatId;
    }
}
