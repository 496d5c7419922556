/*
 * Wraps a single waitTime int, which is 0 until set, returned unchanged and kept through shrinking
 * by @Keep.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class PkBuddyMatchVo {
    private int waitTime;

    public final int getWaitTime() {
        return this.waitTime;
    }

    public final void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}
