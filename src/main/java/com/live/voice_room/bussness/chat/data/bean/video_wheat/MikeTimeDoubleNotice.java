/*
 * Mutable holder that pairs a room and user id with two duration counters and the operating user's
 * id, nickname and head-image URL. Each field has a plain getter and setter, and nothing checks or
 * relates durationOver to durationTotal.
 */
package com.live.voice_room.bussness.chat.data.bean.video_wheat;

public final class MikeTimeDoubleNotice {
    private int durationOver;
    private int durationTotal;
    private long operateUserId;
    private long roomId;
    private long userId;
    /**
     * The two string fields start empty rather than null, so their getters return a non-null
     * string until a setter stores something else; the setters accept null without a check.
     */
    private String operateNickname = "";
    private String operateHeadimgUrl = "";

    public final int getDurationOver() {
        return this.durationOver;
    }

    public final int getDurationTotal() {
        return this.durationTotal;
    }

    public final String getOperateHeadimgUrl() {
        return this.operateHeadimgUrl;
    }

    public final String getOperateNickname() {
        return this.operateNickname;
    }

    public final long getOperateUserId() {
        return this.operateUserId;
    }

    public final long getRoomId() {
        return this.roomId;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setDurationOver(int durationOver) {
        this.durationOver = durationOver;
    }

    public final void setDurationTotal(int durationTotal) {
        this.durationTotal = durationTotal;
    }

    public final void setOperateHeadimgUrl(String operateHeadimgUrl) {
        this.operateHeadimgUrl = operateHeadimgUrl;
    }

    public final void setOperateNickname(String operateNickname) {
        this.operateNickname = operateNickname;
    }

    public final void setOperateUserId(long operateUserId) {
        this.operateUserId = operateUserId;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
