/*
 * Carries the result of CenterApi.changeDiamond: the user id, the diamond balance as a long, and
 * withdrawableOverDiamond as text defaulting to "0".
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class ChangeDiamondVo {
    private long diamondBalance;
    private long userId;
    /**
     * Kept as a string here, while WithdrawConfigVo holds a field of the same name as a long, so
     * code comparing the two must parse this one.
     */
    private String withdrawableOverDiamond = "0";

    public final long getDiamondBalance() {
        return this.diamondBalance;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final String getWithdrawableOverDiamond() {
        return this.withdrawableOverDiamond;
    }

    public final void setDiamondBalance(long diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setWithdrawableOverDiamond(String withdrawableOverDiamond) {
        Intrinsics.checkNotNullParameter(withdrawableOverDiamond, "<set-?>");
        this.withdrawableOverDiamond = withdrawableOverDiamond;
    }
}
