/*
 * Holds one priced option: an id, a duration count, a hotMark int, a total price and its currency
 * code. It implements Serializable, so it can be passed through Java serialization, such as in an
 * Intent extra. moneyCurrency starts empty and its setter rejects null.
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import androidx.annotation.Keep;

@Keep
public final class VipVo implements Serializable {
    /**
     * A bare count; no unit is stored alongside it here.
     */
    private long durationNum;
    private int hotMark;
    private long id;
    /**
     * A double paired with the moneyCurrency string; the class does no rounding or formatting.
     */
    private double moneyTotal;
    private String moneyCurrency = "";

    public final long getDurationNum() {
        return this.durationNum;
    }

    public final int getHotMark() {
        return this.hotMark;
    }

    public final long getId() {
        return this.id;
    }

    public final String getMoneyCurrency() {
        return this.moneyCurrency;
    }

    public final double getMoneyTotal() {
        return this.moneyTotal;
    }

    public final void setDurationNum(long durationNum) {
        this.durationNum = durationNum;
    }

    public final void setHotMark(int hotMark) {
        this.hotMark = hotMark;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setMoneyCurrency(String moneyCurrency) {
        Intrinsics.checkNotNullParameter(moneyCurrency, "<set-?>");
        this.moneyCurrency = moneyCurrency;
    }

    public final void setMoneyTotal(double moneyTotal) {
        this.moneyTotal = moneyTotal;
    }
}
