/*
 * Holds withdrawal settings: the cashOpen int, a nested BankCardVo, the usdToDIArate rate and a
 * withdrawable diamond amount.
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import androidx.annotation.Keep;

@Keep
public final class WithdrawConfigVo {
    private int cashOpen;
    /**
     * Has no default and stays null until setInfo runs, so check it before calling BankCardVo
     * getters.
     */
    private BankCardVo info;
    /**
     * The rate is a long, so it holds whole numbers only.
     */
    private long usdToDIArate;
    private long withdrawableOverDiamond;

    public final int getCashOpen() {
        return this.cashOpen;
    }

    public final BankCardVo getInfo() {
        return this.info;
    }

    public final long getUsdToDIArate() {
        return this.usdToDIArate;
    }

    public final long getWithdrawableOverDiamond() {
        return this.withdrawableOverDiamond;
    }

    public final void setCashOpen(int cashOpen) {
        this.cashOpen = cashOpen;
    }

    public final void setInfo(BankCardVo bankCardVo) {
        this.info = bankCardVo;
    }

    public final void setUsdToDIArate(long usdToDIArate) {
        this.usdToDIArate = usdToDIArate;
    }

    public final void setWithdrawableOverDiamond(long withdrawableOverDiamond) {
        this.withdrawableOverDiamond = withdrawableOverDiamond;
    }
}
