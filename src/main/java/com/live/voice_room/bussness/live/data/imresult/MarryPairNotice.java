/*
 * Carries one published lover-room pair as the round's marryId and the two user ids memberA and
 * memberB, all defaulting to 0. The two ids fit the Pair<Long, Long> entries that
 * LiveVoiceMarryManager keeps in pairs.
 */
package com.live.voice_room.bussness.live.data.imresult;

import androidx.annotation.Keep;

/** Lover room: a pair was published. */
@Keep
public class MarryPairNotice {
    private long marryId;
    private long memberA;
    private long memberB;

    public long getMarryId() {
        return marryId;
    }

    public void setMarryId(long marryId) {
        this.marryId = marryId;
    }

    public long getMemberA() {
        return memberA;
    }

    public void setMemberA(long memberA) {
        this.memberA = memberA;
    }

    public long getMemberB() {
        return memberB;
    }

    public void setMemberB(long memberB) {
        this.memberB = memberB;
    }
}
