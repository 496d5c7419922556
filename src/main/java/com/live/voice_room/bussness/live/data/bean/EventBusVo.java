/*
 * Event payload with an int type and a String data. The three constants are the type values
 * defined here, and the default type 0 matches none of them.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class EventBusVo {
    private int type;
    private String data = "";
    public static final int LIVE_DELAY_TIME = 10001;
    public static final int SHOW_UN_BACK_LOGIN_DIALOG = 10002;
    public static final int DISMISS_LOGIN_DIALOG = 10003;

    public final String getData() {
        return this.data;
    }

    public final int getType() {
        return this.type;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
