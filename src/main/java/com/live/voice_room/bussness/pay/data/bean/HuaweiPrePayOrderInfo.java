/*
 * A mutable pair of order id and product id strings, both empty until set.
 */
package com.live.voice_room.bussness.pay.data.bean;

public final class HuaweiPrePayOrderInfo {
    private String orderId = "";
    private String productId = "";

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }
}
