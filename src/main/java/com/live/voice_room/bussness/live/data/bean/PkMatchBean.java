/*
 * Groups two AgoraToken values, a target room id and a wait time into one record with plain
 * accessors and no checks. @Keep leaves its members intact under code shrinking.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class PkMatchBean {
    /**
     * Both token fields start null and stay null until a setter runs, so callers must check them
     * before use. targetRoomId starts as an empty string instead.
     */
    private AgoraToken descToken;
    private AgoraToken srcToken;
    private String targetRoomId = "";
    private int waitTime;

    public final AgoraToken getDescToken() {
        return this.descToken;
    }

    public final AgoraToken getSrcToken() {
        return this.srcToken;
    }

    public final String getTargetRoomId() {
        return this.targetRoomId;
    }

    public final int getWaitTime() {
        return this.waitTime;
    }

    public final void setDescToken(AgoraToken descToken) {
        this.descToken = descToken;
    }

    public final void setSrcToken(AgoraToken srcToken) {
        this.srcToken = srcToken;
    }

    public final void setTargetRoomId(String targetRoomId) {
        this.targetRoomId = targetRoomId;
    }

    public final void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}
