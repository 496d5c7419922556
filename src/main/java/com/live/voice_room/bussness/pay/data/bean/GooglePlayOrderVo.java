/*
 * A mutable holder that pairs an order id with a Google Play purchase token and purchase id, plus
 * a time value; the strings start empty.
 */
package com.live.voice_room.bussness.pay.data.bean;

public final class GooglePlayOrderVo {
    private String orderId = "";
    private String purchaseToken = "";
    private String purchaseId = "";
    /**
     * This is a long with no unit fixed in this class, and it stays 0 until setTime is called.
     */
    private long time;

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getPurchaseId() {
        return this.purchaseId;
    }

    public final String getPurchaseToken() {
        return this.purchaseToken;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public final void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public final void setTime(long time) {
        this.time = time;
    }
}
