/*
 * Holds a list of Record entries together with a totalCount. The two are set separately and never
 * compared, so totalCount need not equal result.size(). For example, totalCount could be 57 while
 * result holds 20 entries. Each Record is a set of plain fields with getters and setters.
 */
package com.live.voice_room.bussness.live.features.love.data.bean;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class LoveRecord {
    /**
     * This field is null until setResult runs, so callers must check for null before iterating it.
     * The setter keeps the reference it is given, so later changes to that list show through
     * getResult.
     */
    private List<Record> result;
    private int totalCount;

    @Keep
    public static final class Record {
        private int activityConfigId;
        private int costDiamondNum;
        /**
         * createTime, id and userId are long, so they can hold values above the int limit of
         * 2,147,483,647. The remaining numeric fields are int.
         */
        private long createTime;
        private int giftId;
        private long id;
        private int lotteryNum;
        private long userId;
        private int winNum;
        /**
         * giftName starts as "" rather than null, but setGiftName accepts null.
         */
        private String giftName = "";

        public final int getActivityConfigId() {
            return this.activityConfigId;
        }

        public final int getCostDiamondNum() {
            return this.costDiamondNum;
        }

        public final long getCreateTime() {
            return this.createTime;
        }

        public final int getGiftId() {
            return this.giftId;
        }

        public final String getGiftName() {
            return this.giftName;
        }

        public final long getId() {
            return this.id;
        }

        public final int getLotteryNum() {
            return this.lotteryNum;
        }

        public final long getUserId() {
            return this.userId;
        }

        public final int getWinNum() {
            return this.winNum;
        }

        public final void setActivityConfigId(int activityConfigId) {
            this.activityConfigId = activityConfigId;
        }

        public final void setCostDiamondNum(int costDiamondNum) {
            this.costDiamondNum = costDiamondNum;
        }

        public final void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public final void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public final void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setLotteryNum(int lotteryNum) {
            this.lotteryNum = lotteryNum;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }

        public final void setWinNum(int winNum) {
            this.winNum = winNum;
        }
    }

    public final List<Record> getResult() {
        return this.result;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setResult(List<Record> result) {
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
