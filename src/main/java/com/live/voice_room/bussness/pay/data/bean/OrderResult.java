/*
 * A mutable record of one order: its id, owning user, amount and currency, pay type and status
 * codes, and creation and payment times. Numbers default to zero and strings to empty, so an unset
 * field reads as 0 or an empty string rather than null.
 */
package com.live.voice_room.bussness.pay.data.bean;

public final class OrderResult {
    /**
     * Both times are longs with no unit fixed here; payTime stays 0 until it is set.
     */
    private long createTime;
    private double payMoney;
    private long payTime;
    private long userId;
    /**
     * orderStatus and payType are raw int codes whose meanings are not defined in this class.
     */
    private int orderStatus;
    private int payType;
    private String id = "";
    private String moneyCurrency = "";

    public final long getCreateTime() {
        return this.createTime;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMoneyCurrency() {
        return this.moneyCurrency;
    }

    public final int getOrderStatus() {
        return this.orderStatus;
    }

    public final double getPayMoney() {
        return this.payMoney;
    }

    public final long getPayTime() {
        return this.payTime;
    }

    public final int getPayType() {
        return this.payType;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMoneyCurrency(String moneyCurrency) {
        this.moneyCurrency = moneyCurrency;
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public final void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public final void setPayType(int payType) {
        this.payType = payType;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
