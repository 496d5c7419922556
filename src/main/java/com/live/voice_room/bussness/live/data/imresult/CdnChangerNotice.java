/*
 * Carries a stream address change for one user in one room: a cdnType int, one push URL and three
 * pull URLs, one each for RTMP, FLV and HLS. Every URL field starts as an empty string, and its
 * setter refuses null. A URL that was never sent therefore reads as "" rather than null, and
 * callers should check for emptiness before using it.
 */
package com.live.voice_room.bussness.live.data.imresult;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class CdnChangerNotice {
    private long userId;
    private long roomId;
    /**
     * A raw int with no constants or checks here, so any value the sender supplies is kept as is.
     */
    private int cdnType;
    private String pushStreamUrl = "";
    private String rtmpPullStreamUrl = "";
    private String flvPullStreamUrl = "";
    private String hlsPullStreamUrl = "";

    public final int getCdnType() {
        return cdnType;
    }

    public final String getFlvPullStreamUrl() {
        return flvPullStreamUrl;
    }

    public final String getHlsPullStreamUrl() {
        return hlsPullStreamUrl;
    }

    public final String getPushStreamUrl() {
        return pushStreamUrl;
    }

    public final long getRoomId() {
        return roomId;
    }

    public final String getRtmpPullStreamUrl() {
        return rtmpPullStreamUrl;
    }

    public final long getUserId() {
        return userId;
    }

    public final void setCdnType(int cdnType) {
        this.cdnType = cdnType;
    }

    public final void setFlvPullStreamUrl(String flvPullStreamUrl) {
        // All four URL setters throw on null before assigning, so a failed call leaves the earlier
        // URL in place.
        Intrinsics.checkNotNullParameter(flvPullStreamUrl, "<set-?>");
        this.flvPullStreamUrl = flvPullStreamUrl;
    }

    public final void setHlsPullStreamUrl(String hlsPullStreamUrl) {
        Intrinsics.checkNotNullParameter(hlsPullStreamUrl, "<set-?>");
        this.hlsPullStreamUrl = hlsPullStreamUrl;
    }

    public final void setPushStreamUrl(String pushStreamUrl) {
        Intrinsics.checkNotNullParameter(pushStreamUrl, "<set-?>");
        this.pushStreamUrl = pushStreamUrl;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setRtmpPullStreamUrl(String rtmpPullStreamUrl) {
        Intrinsics.checkNotNullParameter(rtmpPullStreamUrl, "<set-?>");
        this.rtmpPullStreamUrl = rtmpPullStreamUrl;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

}
