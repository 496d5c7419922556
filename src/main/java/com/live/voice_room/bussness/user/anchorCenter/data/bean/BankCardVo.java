/*
 * Holds one bank card's id, bank name, icon and card number. The string fields start empty, and
 * each setter rejects null through Kotlin's parameter check, which throws instead of storing it.
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class BankCardVo {
    private long id;
    private String bankName = "";
    private String cardAccount = "";
    private String bankIcon = "";

    public final String getBankIcon() {
        return this.bankIcon;
    }

    public final String getBankName() {
        return this.bankName;
    }

    // Only the last four digits of the card number are exposed
    public final String getCardAccount() {
        // For "1234567890" the length is over 4, so substring(6) gives "7890"; an account of four
        // characters or fewer, including the empty default, is returned whole.
        return this.cardAccount.length() > 4 ? this.cardAccount.substring(this.cardAccount.length() - 4) : this.cardAccount;
    }

    public final long getId() {
        return this.id;
    }

    public final void setBankIcon(String bankIcon) {
        Intrinsics.checkNotNullParameter(bankIcon, "<set-?>");
        this.bankIcon = bankIcon;
    }

    public final void setBankName(String bankName) {
        Intrinsics.checkNotNullParameter(bankName, "<set-?>");
        this.bankName = bankName;
    }

    public final void setCardAccount(String cardAccount) {
        Intrinsics.checkNotNullParameter(cardAccount, "<set-?>");
        this.cardAccount = cardAccount;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
