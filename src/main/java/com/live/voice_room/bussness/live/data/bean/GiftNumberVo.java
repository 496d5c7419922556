/*
 * Holds one entry of the quantity picker as a mutable pair of num and str. An object built with
 * the no-argument constructor starts with num 0 and an empty str rather than null.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

/** One choice of the gift-quantity picker: the number and its caption. */
@Keep
public final class GiftNumberVo {
    private int num;
    private String str = "";

    public GiftNumberVo() {
    }

    public GiftNumberVo(int num, String str) {
        this.num = num;
        this.str = str;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
