/*
 * Stores eleven int values and two strings, with one getter and one setter each and no
 * computation. No field is linked to another in code: cumulationCourage is never compared with
 * fullCourage, and winNum is never checked against lotteryNum. Any such rule must be kept by the
 * callers.
 */
package com.live.voice_room.bussness.live.features.love.data.bean;

import androidx.annotation.Keep;

@Keep
public final class LoveLottery {
    /**
     * Each int starts at 0 and the setters store whatever they are given, negatives included. An
     * unset field therefore cannot be told apart from one set to 0.
     */
    private int activitiyCoin;
    private int activityConfigId;
    private int costDiamondNum;
    /**
     * Several field names also appear in LoveGift, but the two classes share no code. Copying
     * values between them, and keeping them in agreement, is up to the callers.
     */
    private int cumulationCourage;
    private int diamondAalance;
    private int fullCourage;
    private int giftId;
    private int lotteryNum;
    private int showType;
    private int winDiamondWorth;
    private int winNum;
    /**
     * Both strings start as "" rather than null, so a fresh instance returns "" from the getters.
     * The setters accept null without a check, and once null is set the getters return null.
     */
    private String giftName = "";
    private String giftIconUrl = "";

    public final int getActivitiyCoin() {
        return this.activitiyCoin;
    }

    public final int getActivityConfigId() {
        return this.activityConfigId;
    }

    public final int getCostDiamondNum() {
        return this.costDiamondNum;
    }

    public final int getCumulationCourage() {
        return this.cumulationCourage;
    }

    public final int getDiamondAalance() {
        return this.diamondAalance;
    }

    public final int getFullCourage() {
        return this.fullCourage;
    }

    public final String getGiftIconUrl() {
        return this.giftIconUrl;
    }

    public final int getGiftId() {
        return this.giftId;
    }

    public final String getGiftName() {
        return this.giftName;
    }

    public final int getLotteryNum() {
        return this.lotteryNum;
    }

    public final int getShowType() {
        return this.showType;
    }

    public final int getWinDiamondWorth() {
        return this.winDiamondWorth;
    }

    public final int getWinNum() {
        return this.winNum;
    }

    public final void setActivitiyCoin(int activitiyCoin) {
        this.activitiyCoin = activitiyCoin;
    }

    public final void setActivityConfigId(int activityConfigId) {
        this.activityConfigId = activityConfigId;
    }

    public final void setCostDiamondNum(int costDiamondNum) {
        this.costDiamondNum = costDiamondNum;
    }

    public final void setCumulationCourage(int cumulationCourage) {
        this.cumulationCourage = cumulationCourage;
    }

    public final void setDiamondAalance(int diamondAalance) {
        this.diamondAalance = diamondAalance;
    }

    public final void setFullCourage(int fullCourage) {
        this.fullCourage = fullCourage;
    }

    public final void setGiftIconUrl(String giftIconUrl) {
        this.giftIconUrl = giftIconUrl;
    }

    public final void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public final void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public final void setLotteryNum(int lotteryNum) {
        this.lotteryNum = lotteryNum;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }

    public final void setWinDiamondWorth(int winDiamondWorth) {
        this.winDiamondWorth = winDiamondWorth;
    }

    public final void setWinNum(int winNum) {
        this.winNum = winNum;
    }
}
