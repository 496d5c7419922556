/*
 * Carries a single long, returnIntegral, which is 0 until set. It has plain accessors and @Keep
 * against shrinking.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class SportsReturnPopupVo {
    private long returnIntegral;

    public final long getReturnIntegral() {
        return this.returnIntegral;
    }

    public final void setReturnIntegral(long returnIntegral) {
        this.returnIntegral = returnIntegral;
    }
}
