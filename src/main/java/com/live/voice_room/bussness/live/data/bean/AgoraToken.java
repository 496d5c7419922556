/*
 * Serializable bean, kept by @Keep when code is minified, that pairs a token string with the long
 * exPentTime; swToken starts empty rather than null, and both setters accept any value.
 */
package com.live.voice_room.bussness.live.data.bean;

import java.io.Serializable;

import androidx.annotation.Keep;

@Keep
public final class AgoraToken implements Serializable {

    private String swToken = "";
    private long exPentTime;


    public final long getExPentTime() {
        return exPentTime;
    }

    public final String getSwToken() {
        return swToken;
    }

    public final void setExPentTime(long exPentTime) {
        this.exPentTime = exPentTime;
    }

    public final void setSwToken(String swToken) {
        this.swToken = swToken;
    }
}
