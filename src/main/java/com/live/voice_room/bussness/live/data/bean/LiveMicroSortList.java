/*
 * Models a paged list result: a list of LiveMicroSort entries plus a totalCount. Each entry
 * carries a user's ids (id, numId, userId, roomId), profile data (age, sex, nickname, avatar URL,
 * HeadimgInfo, Medal), levels, many int status codes, lianmaiSeq, lianmaiType, startTime and a
 * searching flag. Both classes carry @Keep so their members survive minification, and a fastjson
 * @JSONField annotation renames one field's JSON key. isVideoLinker is the only derived value,
 * computed from lianmaiType; every other accessor stores and returns its field as given.
 */
package com.live.voice_room.bussness.live.data.bean;

import com.live.voice_room.bussness.user.userInfo.data.bean.HeadimgInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.Medal;

import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

import androidx.annotation.Keep;

@Keep
public final class LiveMicroSortList {
    /**
     * Null until set and returned as the same instance, so a caller's edits show up here.
     */
    private List<LiveMicroSort> result;
    /**
     * Set separately from result; nothing keeps it equal to result.size().
     */
    private int totalCount;

    public final List<LiveMicroSort> getResult() {
        return this.result;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setResult(List<LiveMicroSort> result) {
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Keep
    public static final class LiveMicroSort {
        /**
         * These int profile and status fields default to 0 and accept any value.
         */
        private int age;
        private int attentionStatus;
        private int charmLevel;
        private int controlLianmai;
        private int durationOver;
        private int headimgStatus;
        private int lianmaiDuration;
        /**
         * Ordering value kept as given; this class neither sorts entries nor checks for duplicate
         * or missing values.
         */
        private int lianmaiSeq;
        private int medalStatus;
        private int nobleType;
        private int platformLevel;
        /**
         * fastjson reads and writes this field under the JSON key isRoomGuardian rather than
         * roomGuardian, so the accessor names differ from the key name.
         */
        @JSONField(name = "isRoomGuardian")
        private int roomGuardian;
        private int sex;
        private int status;
        private int wealthLevel;
        private long id;
        /**
         * A long, unlike the int status fields. isVideoLinker compares it with 1, so the default 0
         * reads as not video.
         */
        private long lianmaiType;
        private long numId;
        private long roomId;
        /**
         * Held as a long and 0 until set; this class does not fix its unit.
         */
        private long startTime;
        private long userId;
        /**
         * Object fields start null, while the two String fields below start as "".
         */
        private HeadimgInfo headimgInfo;
        private Medal userMedal;
        private String headimgUrl = "";
        private String nickname = "";
        /**
         * Starts true, so every newly built entry reports searching until setSearching(false) is
         * called. A deserializer that never writes this field leaves it true.
         */
        private boolean searching = true;

        public final int getAge() {
            return this.age;
        }

        public final int getAttentionStatus() {
            return this.attentionStatus;
        }

        public final int getCharmLevel() {
            return this.charmLevel;
        }

        public final int getControlLianmai() {
            return this.controlLianmai;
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

        public final int getLianmaiDuration() {
            return this.lianmaiDuration;
        }

        public final int getLianmaiSeq() {
            return this.lianmaiSeq;
        }

        public final long getLianmaiType() {
            return this.lianmaiType;
        }

        public final int getMedalStatus() {
            return this.medalStatus;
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

        public final int getPlatformLevel() {
            return this.platformLevel;
        }

        public final int getRoomGuardian() {
            return this.roomGuardian;
        }

        public final long getRoomId() {
            return this.roomId;
        }

        public final boolean getSearching() {
            return this.searching;
        }

        public final int getSex() {
            return this.sex;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final int getStatus() {
            return this.status;
        }

        public final long getUserId() {
            return this.userId;
        }

        public final Medal getUserMedal() {
            return this.userMedal;
        }

        public final int getWealthLevel() {
            return this.wealthLevel;
        }

        // Link type 1 is a video link
        public final boolean isVideoLinker() {
            // Example: lianmaiType 1 gives true, while 0 (the default) or 2 gives false.
            return this.lianmaiType == 1;
        }

        public final void setAge(int age) {
            this.age = age;
        }

        public final void setAttentionStatus(int attentionStatus) {
            this.attentionStatus = attentionStatus;
        }

        public final void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public final void setControlLianmai(int controlLianmai) {
            this.controlLianmai = controlLianmai;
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

        public final void setLianmaiDuration(int lianmaiDuration) {
            this.lianmaiDuration = lianmaiDuration;
        }

        public final void setLianmaiSeq(int lianmaiSeq) {
            this.lianmaiSeq = lianmaiSeq;
        }

        public final void setLianmaiType(long lianmaiType) {
            this.lianmaiType = lianmaiType;
        }

        public final void setMedalStatus(int medalStatus) {
            this.medalStatus = medalStatus;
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

        public final void setPlatformLevel(int platformLevel) {
            this.platformLevel = platformLevel;
        }

        public final void setRoomGuardian(int roomGuardian) {
            this.roomGuardian = roomGuardian;
        }

        public final void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        /**
         * This is the only field here whose default is not zero, false or null, so resetting an
         * entry to its defaults means setting this back to true.
         */
        public final void setSearching(boolean searching) {
            this.searching = searching;
        }

        public final void setSex(int sex) {
            this.sex = sex;
        }

        public final void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }

        public final void setUserMedal(Medal userMedal) {
            this.userMedal = userMedal;
        }

        public final void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }
    }
}
