/*
 * A mutable holder for a Huawei payment: the app order id, Huawei's own order id, the purchase
 * token and the product id, plus a request counter. Every string starts empty rather than null.
 */
package com.live.voice_room.bussness.pay.data.bean;

public final class HuaweiPayOrderInfo {
    private String orderId = "";
    private String huaweiOrderId = "";
    private String purchaseToken = "";
    private String productId = "";
    /**
     * This starts at 0. Nothing here increments or bounds it; callers change it only through
     * setRequestNum.
     */
    private int requestNum;

    public final String getHuaweiOrderId() {
        return this.huaweiOrderId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getPurchaseToken() {
        return this.purchaseToken;
    }

    public final int getRequestNum() {
        return this.requestNum;
    }

    public final void setHuaweiOrderId(String huaweiOrderId) {
        this.huaweiOrderId = huaweiOrderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public final void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }
}
