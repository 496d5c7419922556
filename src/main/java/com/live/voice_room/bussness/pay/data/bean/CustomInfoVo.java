/*
 * A mutable holder for custom-amount recharge settings: a base diamond count and a pay amount
 * range.
 */
package com.live.voice_room.bussness.pay.data.bean;

public final class CustomInfoVo {
    private int diamondsBaseNum;
    /**
     * Both limits default to 0.0, and nothing here checks that the minimum does not exceed the
     * maximum.
     */
    private double maxPayAmount;
    private double minPayAmount;

    public final int getDiamondsBaseNum() {
        return this.diamondsBaseNum;
    }

    public final double getMaxPayAmount() {
        return this.maxPayAmount;
    }

    public final double getMinPayAmount() {
        return this.minPayAmount;
    }

    public final void setDiamondsBaseNum(int diamondsBaseNum) {
        this.diamondsBaseNum = diamondsBaseNum;
    }

    public final void setMaxPayAmount(double maxPayAmount) {
        this.maxPayAmount = maxPayAmount;
    }

    public final void setMinPayAmount(double minPayAmount) {
        this.minPayAmount = minPayAmount;
    }
}
