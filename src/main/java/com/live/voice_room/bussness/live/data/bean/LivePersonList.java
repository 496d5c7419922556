/*
 * Holds one page of people for a live room: a list of LivePerson records plus a total count and a
 * page count, each stored through plain getters and setters with no checks linking them. The
 * nested LivePerson record carries profile, level, medal and room fields. fastjson's JSONField
 * annotations bind the JSON keys "isAnchor" and "isRoomGuardian" to the anchor and roomGuardian
 * fields. Its three String fields start empty and their setters refuse null, while every other
 * field starts at null, zero or false. Both classes carry androidx @Keep, so code shrinking leaves
 * them and their members in place.
 */
package com.live.voice_room.bussness.live.data.bean;

import com.live.voice_room.bussness.user.userInfo.data.bean.HeadimgInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.Medal;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

import androidx.annotation.Keep;

@Keep
public final class LivePersonList {
    /**
     * No initializer, so result stays null until setResult runs, and callers reading it earlier
     * must handle null.
     */
    private List<LivePerson> result;
    /**
     * totalCount and totalPage are independent ints, each 0 until set. Nothing checks them against
     * result.size() or against each other.
     */
    private int totalCount;
    private int totalPage;

    /**
     * Static nested, so an instance needs no enclosing LivePersonList. The result list holds these
     * records.
     */
    @Keep
    public static final class LivePerson {
        private int addressCity;
        private int addressProvince;
        private int age;

        /**
         * The JSON key "isAnchor" fills this int field, while the Java accessors use the name
         * anchor. The value is held as a number, not a boolean.
         */
        @JSONField(name = "isAnchor")
        private int anchor;
        private int charmLevel;
        private long createTime;
        /**
         * headimgInfo and userMedal are object references with no default, so they are null until
         * set, and their setters accept null.
         */
        private HeadimgInfo headimgInfo;
        private int headimgStatus;
        private long id;
        /**
         * The getter keeps the field's name as isShowTitle(), while the setter is named
         * setShowTitle().
         */
        private boolean isShowTitle;
        private int medalStatus;
        private int nobleType;
        private long numId;
        private int platformLevel;
        private int role;

        /**
         * This uses the same binding as anchor: the key "isRoomGuardian" fills this int field,
         * which is read through getRoomGuardian.
         */
        @JSONField(name = "isRoomGuardian")
        private int roomGuardian;
        private long roomId;
        private int sex;
        private long userId;
        private Medal userMedal;
        private int wealthLevel;
        /**
         * These three Strings start as "", so a fresh record's getters return an empty string
         * rather than null. A null passed to their setters throws in the check before assignment,
         * which leaves the earlier value in place.
         */
        private String nickname = "";
        private String personalSign = "";
        private String headimgUrl = "";

        public final int getAddressCity() {
            return this.addressCity;
        }

        public final int getAddressProvince() {
            return this.addressProvince;
        }

        public final int getAge() {
            return this.age;
        }

        public final int getAnchor() {
            return this.anchor;
        }

        public final int getCharmLevel() {
            return this.charmLevel;
        }

        public final long getCreateTime() {
            return this.createTime;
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

        public final String getPersonalSign() {
            return this.personalSign;
        }

        public final int getPlatformLevel() {
            return this.platformLevel;
        }

        public final int getRole() {
            return this.role;
        }

        public final int getRoomGuardian() {
            return this.roomGuardian;
        }

        public final long getRoomId() {
            return this.roomId;
        }

        public final int getSex() {
            return this.sex;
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

        public final boolean isShowTitle() {
            return this.isShowTitle;
        }

        public final void setAddressCity(int addressCity) {
            this.addressCity = addressCity;
        }

        public final void setAddressProvince(int addressProvince) {
            this.addressProvince = addressProvince;
        }

        public final void setAge(int age) {
            this.age = age;
        }

        public final void setAnchor(int anchor) {
            this.anchor = anchor;
        }

        public final void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public final void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public final void setHeadimgInfo(HeadimgInfo headimgInfo) {
            this.headimgInfo = headimgInfo;
        }

        public final void setHeadimgStatus(int headimgStatus) {
            this.headimgStatus = headimgStatus;
        }

        public final void setHeadimgUrl(String headimgUrl) {
            // Each String setter here passes its argument and the "<set-?>" label to Intrinsics.checkNotNullParameter
            // before assigning. The int, long and object setters skip that step.
            Intrinsics.checkNotNullParameter(headimgUrl, "<set-?>");
            this.headimgUrl = headimgUrl;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setMedalStatus(int medalStatus) {
            this.medalStatus = medalStatus;
        }

        public final void setNickname(String nickname) {
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        public final void setNobleType(int nobleType) {
            this.nobleType = nobleType;
        }

        public final void setNumId(long numId) {
            this.numId = numId;
        }

        public final void setPersonalSign(String personalSign) {
            Intrinsics.checkNotNullParameter(personalSign, "<set-?>");
            this.personalSign = personalSign;
        }

        public final void setPlatformLevel(int platformLevel) {
            this.platformLevel = platformLevel;
        }

        public final void setRole(int role) {
            this.role = role;
        }

        public final void setRoomGuardian(int roomGuardian) {
            this.roomGuardian = roomGuardian;
        }

        public final void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public final void setSex(int sex) {
            this.sex = sex;
        }

        public final void setShowTitle(boolean isShowTitle) {
            this.isShowTitle = isShowTitle;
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

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned reference
     * show in this object. Returns null if the list was never set.
     */
    public final List<LivePerson> getResult() {
        return this.result;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }

    /**
     * Stores the caller's list reference as is and accepts null.
     */
    public final void setResult(List<LivePerson> result) {
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
