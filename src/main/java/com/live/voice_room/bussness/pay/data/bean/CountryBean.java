/*
 * A mutable holder for one payment country: its name, flag image URL, the recharge channels
 * available there and a selection flag.
 */
package com.live.voice_room.bussness.pay.data.bean;

import java.util.List;

public final class CountryBean {
    private boolean isSelect;
    /**
     * Both constructors leave this null until setPayChannelList is called, so readers must handle
     * null.
     */
    private List<RechargeChannelBean> payChannelList;
    private String payCountry;
    private String nationalFlagUrl;

    public CountryBean() {
        this.payCountry = "";
        this.nationalFlagUrl = "";
    }

    /**
     * Only payCountry is supplied here; the flag URL starts empty and isSelect starts false.
     */
    public CountryBean(String payCountry) {
        this.nationalFlagUrl = "";
        this.payCountry = payCountry;
    }

    public final String getNationalFlagUrl() {
        return this.nationalFlagUrl;
    }

    public final List<RechargeChannelBean> getPayChannelList() {
        return this.payChannelList;
    }

    public final String getPayCountry() {
        return this.payCountry;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setNationalFlagUrl(String nationalFlagUrl) {
        this.nationalFlagUrl = nationalFlagUrl;
    }

    public final void setPayChannelList(List<RechargeChannelBean> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public final void setPayCountry(String payCountry) {
        this.payCountry = payCountry;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
