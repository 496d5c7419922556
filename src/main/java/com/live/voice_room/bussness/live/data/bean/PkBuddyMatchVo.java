package com.live.voice_room.bussness.live.data.bean;

import sq.d_2;

/**
 * Has a single field. waitTime reads 0 until set, the same as a real 0.
 */
@d_2
public final class PkBuddyMatchVo {
    private int waitTime;

    public final int getWaitTime() {
        return this.waitTime;
    }

    public final void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}
