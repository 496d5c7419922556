/*
 * Carries the summary figures of one live session as a flat record: counts, income amounts, a
 * currency string, start and end times, and room identity. Each value is stored exactly as set
 * with no conversion between them. So liveDuration is not computed from startTime and endTime, and
 * totalIncome is not derived from diamondIncome or incomeExcDiamondNum. The fields are a mix of
 * int, long and double, and @Keep keeps the class and its members through shrinking.
 */
package com.live.voice_room.bussness.live.data.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class LiveStatisticsBean {
    private int attentionCount;
    private int charmPromotion;
    /**
     * diamondIncome and incomeExcDiamondNum are longs, while totalIncome is a double. No getter
     * here rounds or converts between them.
     */
    private long diamondIncome;
    private long endTime;
    private long incomeExcDiamondNum;
    /**
     * An int, unlike the long start and end times. This class fixes no unit for it.
     */
    private int liveDuration;
    /**
     * Starts empty. This is the only field whose setter calls Intrinsics.checkNotNullParameter.
     */
    private String moneyCurrency = "";
    private int popularity;
    private long roomId;
    private int roomType;
    private long startTime;
    /**
     * The only double field. A value such as 12.5 is stored and returned by getTotalIncome
     * unchanged.
     */
    private double totalIncome;
    private long userId;

    public final int getAttentionCount() {
        return this.attentionCount;
    }

    public final int getCharmPromotion() {
        return this.charmPromotion;
    }

    public final long getDiamondIncome() {
        return this.diamondIncome;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getIncomeExcDiamondNum() {
        return this.incomeExcDiamondNum;
    }

    public final int getLiveDuration() {
        return this.liveDuration;
    }

    public final String getMoneyCurrency() {
        return this.moneyCurrency;
    }

    public final int getPopularity() {
        return this.popularity;
    }

    public final long getRoomId() {
        return this.roomId;
    }

    public final int getRoomType() {
        return this.roomType;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final double getTotalIncome() {
        return this.totalIncome;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public final void setCharmPromotion(int charmPromotion) {
        this.charmPromotion = charmPromotion;
    }

    public final void setDiamondIncome(long diamondIncome) {
        this.diamondIncome = diamondIncome;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setIncomeExcDiamondNum(long incomeExcDiamondNum) {
        this.incomeExcDiamondNum = incomeExcDiamondNum;
    }

    public final void setLiveDuration(int liveDuration) {
        this.liveDuration = liveDuration;
    }

    public final void setMoneyCurrency(String moneyCurrency) {
        Intrinsics.checkNotNullParameter(moneyCurrency, "<set-?>");
        this.moneyCurrency = moneyCurrency;
    }

    public final void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
