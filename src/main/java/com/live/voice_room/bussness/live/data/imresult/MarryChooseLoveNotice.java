/*
 * Carries one lover-room choice as three Java longs that default to 0. marryId names the round,
 * userId the guest who chose, and loveUserId the guest chosen. A reader can therefore match the
 * choice against the round it holds and ignore choices from another round.
 */
package com.live.voice_room.bussness.live.data.imresult;

import androidx.annotation.Keep;

/** Lover room: one guest chose another. */
@Keep
public class MarryChooseLoveNotice {
    private long marryId;
    private long userId;
    private long loveUserId;

    public long getMarryId() {
        return marryId;
    }

    public void setMarryId(long marryId) {
        this.marryId = marryId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLoveUserId() {
        return loveUserId;
    }

    public void setLoveUserId(long loveUserId) {
        this.loveUserId = loveUserId;
    }
}
