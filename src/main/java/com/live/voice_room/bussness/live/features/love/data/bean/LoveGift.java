/*
 * Holds one gift's settings as plain fields, with a getter and a setter for each field and no
 * other logic. Nothing is checked or derived here, so any range or meaning of a value is up to the
 * code that fills and reads it.
 */
package com.live.voice_room.bussness.live.features.love.data.bean;

import androidx.annotation.Keep;

@Keep
public final class LoveGift {
    private int activityConfigId;
    /**
     * This is the only fractional field. The setter stores it as a double exactly as given, with
     * no rounding and no range check, so for example 1.5 or -0.2 would be kept unchanged.
     */
    private double chanceRate;
    private int cumulationCourage;
    private int everyUseDia;
    private int fullCourage;
    private int giftDiamondNum;
    private int giftId;
    private int showType;
    private int status;
    /**
     * Both strings start as "" rather than null, so a fresh instance returns "" from the getters.
     * The setters accept null without a check, and once null is set the getters return null.
     */
    private String giftName = "";
    private String giftIconUrl = "";

    public final int getActivityConfigId() {
        return this.activityConfigId;
    }

    public final double getChanceRate() {
        return this.chanceRate;
    }

    public final int getCumulationCourage() {
        return this.cumulationCourage;
    }

    public final int getEveryUseDia() {
        return this.everyUseDia;
    }

    public final int getFullCourage() {
        return this.fullCourage;
    }

    public final int getGiftDiamondNum() {
        return this.giftDiamondNum;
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

    public final int getShowType() {
        return this.showType;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setActivityConfigId(int activityConfigId) {
        this.activityConfigId = activityConfigId;
    }

    public final void setChanceRate(double chanceRate) {
        this.chanceRate = chanceRate;
    }

    public final void setCumulationCourage(int cumulationCourage) {
        this.cumulationCourage = cumulationCourage;
    }

    public final void setEveryUseDia(int everyUseDia) {
        this.everyUseDia = everyUseDia;
    }

    public final void setFullCourage(int fullCourage) {
        this.fullCourage = fullCourage;
    }

    public final void setGiftDiamondNum(int giftDiamondNum) {
        this.giftDiamondNum = giftDiamondNum;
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

    public final void setShowType(int showType) {
        this.showType = showType;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
