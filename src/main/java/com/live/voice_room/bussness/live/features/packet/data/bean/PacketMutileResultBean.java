/*
 * Holds a list of PacketOneResultBean entries and a totalCount. The two are set separately and
 * never compared, and result stays null until setResult runs.
 */
package com.live.voice_room.bussness.live.features.packet.data.bean;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class PacketMutileResultBean {
    private List<PacketOneResultBean> result;
    private int totalCount;

    public final List<PacketOneResultBean> getResult() {
        return this.result;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setResult(List<PacketOneResultBean> result) {
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
