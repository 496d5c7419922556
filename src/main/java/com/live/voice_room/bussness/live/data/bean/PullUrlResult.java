/*
 * Holds three pull-stream URLs, for FLV, HLS and RTMP, each defaulting to an empty string.
 */
package com.live.voice_room.bussness.live.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

import androidx.annotation.Keep;

@Keep
public final class PullUrlResult {
    private String flvPullStreamUrl = "";
    private String hlsPullStreamUrl = "";
    private String rtmpPullStreamUrl = "";

    public final String getFlvPullStreamUrl() {
        return this.flvPullStreamUrl;
    }

    public final String getHlsPullStreamUrl() {
        return this.hlsPullStreamUrl;
    }

    /**
     * Returns the same field as getRtmpPullStreamUrl. serialize=false stops fastjson from writing
     * an extra pullStreamUrl property that would duplicate rtmpPullStreamUrl.
     */
    @JSONField(serialize = false)
    public final String getPullStreamUrl() {
        return this.rtmpPullStreamUrl;
    }

    public final String getRtmpPullStreamUrl() {
        return this.rtmpPullStreamUrl;
    }

    public final void setFlvPullStreamUrl(String flvPullStreamUrl) {
        this.flvPullStreamUrl = flvPullStreamUrl;
    }

    public final void setHlsPullStreamUrl(String hlsPullStreamUrl) {
        this.hlsPullStreamUrl = hlsPullStreamUrl;
    }

    /**
     * Setting this value also changes what getPullStreamUrl returns, because both read the same
     * field.
     */
    public final void setRtmpPullStreamUrl(String rtmpPullStreamUrl) {
        this.rtmpPullStreamUrl = rtmpPullStreamUrl;
    }
}
