/*
 * Carries a lover-room step change as marryId and the new processType. These are the same two
 * values LiveVoiceMarryManager holds for the current round, and both default to 0.
 */
package com.live.voice_room.bussness.live.data.imresult;

import androidx.annotation.Keep;

/** Lover room: the process moved to another step. */
@Keep
public class MarryProcessChangerNotice {
    private long marryId;
    private int processType;

    public long getMarryId() {
        return marryId;
    }

    public void setMarryId(long marryId) {
        this.marryId = marryId;
    }

    public int getProcessType() {
        return processType;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }
}
