/*
 * Holds one text entry as public fields: sender, receiver, content, reply and like counts, and
 * creation time. getTime turns createTime into a relative label via DateFormatter, measured
 * against the current clock.
 */
package com.live.voice_room.bussness.square.data.bean;

import android.content.Context;

import datetime.DateFormatter;

public class Text extends SquareItem {

    public long id = 0;
    public long userId;
    public String userHeadImg;
    public String goodstatus;
    public String receiveUserNickName;
    public String receiveUserHeadImg;
    public long type;
    public long replyNum;
    public String userNickName;
    public String content;
    public long goodNum;
    public long createTime;

    public String getTime(Context context) {
        return DateFormatter.INSTANCE.formatTime(createTime, System.currentTimeMillis());
    }
}
