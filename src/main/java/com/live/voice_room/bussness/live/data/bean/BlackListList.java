/*
 * Holds a paged list result made of a list of BlackList entries and a totalCount. Each entry
 * carries a user's ids, room id, creation time, nickname, avatar URL, and age, sex and level ints.
 * Both classes are @Keep, so their members survive minification for name-based access. Accessors
 * pass values straight through, with no checks and no copying.
 */
package com.live.voice_room.bussness.live.data.bean;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class BlackListList {
    /**
     * Null until set. The getter hands back the same List instance, not a copy.
     */
    private List<BlackList> result;
    /**
     * Nothing ties this value to the size of result.
     */
    private int totalCount;


    public final List<BlackList> getResult() {
        return this.result;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setResult(List<BlackList> result) {
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Keep
    public static final class BlackList {
        private int age;
        private int charmLevel;
        /**
         * Held as a long; this class does not fix its unit.
         */
        private long createTime;
        private long id;
        private long numId;
        /**
         * The level ints, age and sex default to 0 and are accepted unchecked.
         */
        private int platformLevel;
        private int sex;
        private int wealthLevel;
        private long roomId;
        private long userId;
        /**
         * The "" default guards against a null read only until a setter stores null.
         */
        private String nickname = "";
        private String headimgUrl = "";


        public final int getAge() {
            return this.age;
        }

        public final int getCharmLevel() {
            return this.charmLevel;
        }

        public final long getCreateTime() {
            return this.createTime;
        }

        public final String getHeadimgUrl() {
            return this.headimgUrl;
        }

        public final long getId() {
            return this.id;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final long getNumId() {
            return this.numId;
        }

        public final int getPlatformLevel() {
            return this.platformLevel;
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

        public final int getWealthLevel() {
            return this.wealthLevel;
        }

        public final void setAge(int age) {
            this.age = age;
        }

        public final void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public final void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public final void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public final void setNumId(long numId) {
            this.numId = numId;
        }

        public final void setPlatformLevel(int platformLevel) {
            this.platformLevel = platformLevel;
        }

        public final void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public final void setSex(int sex) {
            this.sex = sex;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }

        public final void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }
    }
}
