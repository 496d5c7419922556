/*
 * Serializable record of two diamond totals and two int results, paired as
 * diamondTotal/otherDiamondTotal and pkResult/otherPKResult, with plain accessors. Being
 * Serializable, it can be passed wherever java.io serialization is required, and @Keep keeps it
 * from being shrunk or renamed.
 */
package com.live.voice_room.bussness.live.data.bean;

import java.io.Serializable;

import androidx.annotation.Keep;

@Keep
public final class PkResult implements Serializable {
    private int diamondTotal;
    private int otherDiamondTotal;
    /**
     * The capitalisation differs between the pair: this field is otherPKResult while the other is
     * pkResult. The accessor names follow each field exactly, so any name-based mapping has to use
     * that spelling.
     */
    private int otherPKResult;
    private int pkResult;

    public final int getDiamondTotal() {
        return this.diamondTotal;
    }

    public final int getOtherDiamondTotal() {
        return this.otherDiamondTotal;
    }

    public final int getOtherPKResult() {
        return this.otherPKResult;
    }

    public final int getPkResult() {
        return this.pkResult;
    }

    public final void setDiamondTotal(int diamondTotal) {
        this.diamondTotal = diamondTotal;
    }

    public final void setOtherDiamondTotal(int otherDiamondTotal) {
        this.otherDiamondTotal = otherDiamondTotal;
    }

    public final void setOtherPKResult(int otherPKResult) {
        this.otherPKResult = otherPKResult;
    }

    public final void setPkResult(int pkResult) {
        this.pkResult = pkResult;
    }
}
