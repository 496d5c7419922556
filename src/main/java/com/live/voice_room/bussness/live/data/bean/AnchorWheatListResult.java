/*
 * Models one page of a list response: a List of AnchorWheatBean entries plus a totalCount. Each
 * entry describes one user in a room by ids, nickname, avatar URL, HeadimgInfo and several int
 * status codes. @Keep on the outer and nested classes stops these members from being removed when
 * the code is minified, so code that finds them by name through reflection still sees them. The
 * nested class is static, so entries can be created without an outer instance. Every accessor
 * reads or writes its field directly, with no validation.
 */
package com.live.voice_room.bussness.live.data.bean;

import com.live.voice_room.bussness.user.userInfo.data.bean.HeadimgInfo;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class AnchorWheatListResult {
    /**
     * Null until set. getResult returns the stored list itself, so a caller that changes it also
     * changes this object's state.
     */
    private List<AnchorWheatBean> result;
    /**
     * Set independently of result, so it can differ from result.size(), for example a total of 50
     * with 20 entries in the list.
     */
    private int totalCount;

    public final List<AnchorWheatBean> getResult() {
        return this.result;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setResult(List<AnchorWheatBean> result) {
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Keep
    public static final class AnchorWheatBean {
        /**
         * These int codes stay 0 until set, and any int is accepted because nothing here checks
         * their range.
         */
        private int attentionStatus;
        private int controlPaimai;
        private int durationOver;
        private int headimgStatus;
        private int mikeStatus;
        private int nobleType;
        private int paimaiDuration;
        private int status;
        /**
         * Null until set, unlike the two String fields below, which start empty.
         */
        private HeadimgInfo headimgInfo;
        /**
         * id, numId, roomId and userId are separate long values; nothing here requires them to
         * match or to be distinct.
         */
        private long id;
        private long numId;
        private long roomId;
        private long userId;
        /**
         * Starts as "" so a fresh entry never returns null here, but setNickname(null) does store
         * null.
         */
        private String nickname = "";
        private String headimgUrl = "";

        public final int getAttentionStatus() {
            return this.attentionStatus;
        }

        public final int getControlPaimai() {
            return this.controlPaimai;
        }

        public final int getDurationOver() {
            return this.durationOver;
        }

        public final HeadimgInfo getHeadimgInfo() {
            return this.headimgInfo;
        }

        public final int getHeadimgStatus() {
            return this.headimgStatus;
        }

        public final String getHeadimgUrl() {
            return this.headimgUrl;
        }

        public final long getId() {
            return this.id;
        }

        public final int getMikeStatus() {
            return this.mikeStatus;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final int getNobleType() {
            return this.nobleType;
        }

        public final long getNumId() {
            return this.numId;
        }

        public final int getPaimaiDuration() {
            return this.paimaiDuration;
        }

        public final long getRoomId() {
            return this.roomId;
        }

        public final int getStatus() {
            return this.status;
        }

        public final long getUserId() {
            return this.userId;
        }

        public final void setAttentionStatus(int attentionStatus) {
            this.attentionStatus = attentionStatus;
        }

        public final void setControlPaimai(int controlPaimai) {
            this.controlPaimai = controlPaimai;
        }

        public final void setDurationOver(int durationOver) {
            this.durationOver = durationOver;
        }

        public final void setHeadimgInfo(HeadimgInfo headimgInfo) {
            this.headimgInfo = headimgInfo;
        }

        public final void setHeadimgStatus(int headimgStatus) {
            this.headimgStatus = headimgStatus;
        }

        public final void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setMikeStatus(int mikeStatus) {
            this.mikeStatus = mikeStatus;
        }

        public final void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public final void setNobleType(int nobleType) {
            this.nobleType = nobleType;
        }

        public final void setNumId(long numId) {
            this.numId = numId;
        }

        public final void setPaimaiDuration(int paimaiDuration) {
            this.paimaiDuration = paimaiDuration;
        }

        public final void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
