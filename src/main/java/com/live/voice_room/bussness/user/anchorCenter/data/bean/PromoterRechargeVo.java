/*
 * Holds one payment record with the payer's profile: ids, nickname, avatar, age, sex, the amount
 * paid and its currency, the payment time and a createTimeYM label. Numbers default to 0 and
 * strings to empty, and each string setter rejects null through Kotlin's parameter check.
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class PromoterRechargeVo {
    private int age;
    private long numId;
    /**
     * A double, so it can carry fractions but not exactly. The currency is kept separately in
     * moneyCurrency, and nothing here converts between currencies.
     */
    private double payMoney;
    private int sex;
    private long userId;
    private String nickname = "";
    private String headimgUrl = "";
    private String moneyCurrency = "";

    /**
     * payTime is a raw long and createTimeYM a preformatted string. The class never derives one
     * from the other, so setting one does not update the other.
     */
    private long payTime;
    private String createTimeYM = "";

    public final int getAge() {
        return this.age;
    }

    public final String getCreateTimeYM() {
        return this.createTimeYM;
    }

    public final String getHeadimgUrl() {
        return this.headimgUrl;
    }

    public final String getMoneyCurrency() {
        return this.moneyCurrency;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final long getNumId() {
        return this.numId;
    }

    public final double getPayMoney() {
        return this.payMoney;
    }

    public final long getPayTime() {
        return this.payTime;
    }

    public final int getSex() {
        return this.sex;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final void setCreateTimeYM(String createTimeYM) {
        Intrinsics.checkNotNullParameter(createTimeYM, "<set-?>");
        this.createTimeYM = createTimeYM;
    }

    public final void setHeadimgUrl(String headimgUrl) {
        Intrinsics.checkNotNullParameter(headimgUrl, "<set-?>");
        this.headimgUrl = headimgUrl;
    }

    public final void setMoneyCurrency(String moneyCurrency) {
        Intrinsics.checkNotNullParameter(moneyCurrency, "<set-?>");
        this.moneyCurrency = moneyCurrency;
    }

    public final void setNickname(String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    public final void setNumId(long numId) {
        this.numId = numId;
    }

    public final void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public final void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
