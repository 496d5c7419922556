/*
 * Holds four int values with plain accessors and no validation, and every field starts at 0. @Keep
 * leaves the members intact under code shrinking.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class PkRecord {
    private int diamondTotal;
    private int otherDiamondTotal;
    private int overDuration;
    /**
     * pkStatus is stored as a raw int. No code here maps its values to states, so its meaning
     * comes from whatever fills it.
     */
    private int pkStatus;

    public final int getDiamondTotal() {
        return this.diamondTotal;
    }

    public final int getOtherDiamondTotal() {
        return this.otherDiamondTotal;
    }

    public final int getOverDuration() {
        return this.overDuration;
    }

    public final int getPkStatus() {
        return this.pkStatus;
    }

    public final void setDiamondTotal(int diamondTotal) {
        this.diamondTotal = diamondTotal;
    }

    public final void setOtherDiamondTotal(int otherDiamondTotal) {
        this.otherDiamondTotal = otherDiamondTotal;
    }

    public final void setOverDuration(int overDuration) {
        this.overDuration = overDuration;
    }

    public final void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }
}
