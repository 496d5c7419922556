/*
 * Wraps a list of MyCoupon in a BaseBean response, and result stays null until it is set.
 */
package com.live.voice_room.bussness.square.data.bean;

import java.util.List;

import base.BaseBean;

public class Coupons extends BaseBean {
    public List<MyCoupon> result;

    public List<MyCoupon> getResult() {
        return result;
    }

    public void setResult(List<MyCoupon> result) {
        this.result = result;
    }
}
