/*
 * A mutable container that groups custom-amount settings with a list of fixed recharge options;
 * both references stay null until set.
 */
package com.live.voice_room.bussness.pay.data.bean;

import java.util.List;

public final class RechargeUsdtVo {
    private CustomInfoVo customInfo;
    private List<RechargeBean> rateList;

    public final CustomInfoVo getCustomInfo() {
        return this.customInfo;
    }

    public final List<RechargeBean> getRateList() {
        return this.rateList;
    }

    public final void setCustomInfo(CustomInfoVo customInfo) {
        this.customInfo = customInfo;
    }

    public final void setRateList(List<RechargeBean> rateList) {
        this.rateList = rateList;
    }
}
