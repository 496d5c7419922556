/*
 * A mutable description of one recharge option: a price with currency, a handling fee, a total and
 * a rate, the diamonds granted as base plus bonus, and a VIP duration count. Only moneyCurrency
 * starts with a set value, an empty string; every number starts at zero.
 */
package com.live.voice_room.bussness.pay.data.bean;

public final class RechargeBean {
    private int diamondsBaseNum;
    /**
     * Base and bonus diamonds are kept as separate ints, so any total has to be summed by the
     * caller.
     */
    private int diamondsGiveNum;
    /**
     * The money fields are stored exactly as given. This class does not derive moneyTotal from
     * money, handlingFee or rate, so whoever sets them must keep them consistent.
     */
    private double handlingFee;
    private int id;
    private double money;
    private String moneyCurrency = "";
    private double moneyTotal;
    private double rate;
    private long vipDurationNum;

    public final int getDiamondsBaseNum() {
        return this.diamondsBaseNum;
    }

    public final int getDiamondsGiveNum() {
        return this.diamondsGiveNum;
    }

    public final double getHandlingFee() {
        return this.handlingFee;
    }

    public final int getId() {
        return this.id;
    }

    public final double getMoney() {
        return this.money;
    }

    public final String getMoneyCurrency() {
        return this.moneyCurrency;
    }

    public final double getMoneyTotal() {
        return this.moneyTotal;
    }

    public final double getRate() {
        return this.rate;
    }

    public final long getVipDurationNum() {
        return this.vipDurationNum;
    }

    public final void setDiamondsBaseNum(int diamondsBaseNum) {
        this.diamondsBaseNum = diamondsBaseNum;
    }

    public final void setDiamondsGiveNum(int diamondsGiveNum) {
        this.diamondsGiveNum = diamondsGiveNum;
    }

    public final void setHandlingFee(double handlingFee) {
        this.handlingFee = handlingFee;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMoney(double money) {
        this.money = money;
    }

    public final void setMoneyCurrency(String moneyCurrency) {
        this.moneyCurrency = moneyCurrency;
    }

    public final void setMoneyTotal(double moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public final void setRate(double rate) {
        this.rate = rate;
    }

    public final void setVipDurationNum(long vipDurationNum) {
        this.vipDurationNum = vipDurationNum;
    }
}
