/*
 * Carries the starting data of a pk match: two AgoraToken references named src and desc, the match
 * and penalty times, the current time, and the opponent's ids, levels, nickname and avatar URL.
 * Every field is stored and returned unchanged. nowTime, pkTime and penaltyTime are kept
 * separately, and no remaining time is computed from them here. The class is @Keep, so shrinking
 * keeps it and its members.
 */
package com.live.voice_room.bussness.live.data.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class PkBaseInfo {
    /**
     * descToken and srcToken have no default, so both are null until set, and their setters accept
     * null.
     */
    private AgoraToken descToken;
    private long nowTime;
    /**
     * The other-prefixed fields are set one at a time, so nothing here keeps them consistent with
     * each other.
     */
    private int otherCharmLevel;
    private long otherNumId;
    private int otherPlatformLevel;
    private long otherRoomId;
    private long otherUserId;
    private int otherWealthLevel;
    /**
     * penaltyTime and pkTime are ints while nowTime is a long. This class fixes no unit and does
     * no conversion.
     */
    private int penaltyTime;
    private int pkTime;
    private AgoraToken srcToken;
    /**
     * These start empty, and they are the only fields in this class whose setters call
     * Intrinsics.checkNotNullParameter.
     */
    private String otherNickname = "";
    private String otherHeadimgUrl = "";

    public final AgoraToken getDescToken() {
        return this.descToken;
    }

    public final long getNowTime() {
        return this.nowTime;
    }

    public final int getOtherCharmLevel() {
        return this.otherCharmLevel;
    }

    public final String getOtherHeadimgUrl() {
        return this.otherHeadimgUrl;
    }

    public final String getOtherNickname() {
        return this.otherNickname;
    }

    public final long getOtherNumId() {
        return this.otherNumId;
    }

    public final int getOtherPlatformLevel() {
        return this.otherPlatformLevel;
    }

    public final long getOtherRoomId() {
        return this.otherRoomId;
    }

    public final long getOtherUserId() {
        return this.otherUserId;
    }

    public final int getOtherWealthLevel() {
        return this.otherWealthLevel;
    }

    public final int getPenaltyTime() {
        return this.penaltyTime;
    }

    public final int getPkTime() {
        return this.pkTime;
    }

    public final AgoraToken getSrcToken() {
        return this.srcToken;
    }

    public final void setDescToken(AgoraToken descToken) {
        this.descToken = descToken;
    }

    public final void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public final void setOtherCharmLevel(int otherCharmLevel) {
        this.otherCharmLevel = otherCharmLevel;
    }

    public final void setOtherHeadimgUrl(String otherHeadimgUrl) {
        Intrinsics.checkNotNullParameter(otherHeadimgUrl, "<set-?>");
        this.otherHeadimgUrl = otherHeadimgUrl;
    }

    public final void setOtherNickname(String otherNickname) {
        Intrinsics.checkNotNullParameter(otherNickname, "<set-?>");
        this.otherNickname = otherNickname;
    }

    public final void setOtherNumId(long otherNumId) {
        this.otherNumId = otherNumId;
    }

    public final void setOtherPlatformLevel(int otherPlatformLevel) {
        this.otherPlatformLevel = otherPlatformLevel;
    }

    public final void setOtherRoomId(long otherRoomId) {
        this.otherRoomId = otherRoomId;
    }

    public final void setOtherUserId(long otherUserId) {
        this.otherUserId = otherUserId;
    }

    public final void setOtherWealthLevel(int otherWealthLevel) {
        this.otherWealthLevel = otherWealthLevel;
    }

    public final void setPenaltyTime(int penaltyTime) {
        this.penaltyTime = penaltyTime;
    }

    public final void setPkTime(int pkTime) {
        this.pkTime = pkTime;
    }

    public final void setSrcToken(AgoraToken srcToken) {
        this.srcToken = srcToken;
    }
}
