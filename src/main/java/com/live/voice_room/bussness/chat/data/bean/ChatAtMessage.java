/*
 * Extends the public-screen chat message with the list of users it mentions. It also adds a
 * numeric overload of setUserId and a check of whether the session user sent it.
 */
package com.live.voice_room.bussness.chat.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import user.UserSession;

import androidx.annotation.Keep;

/**
 * A room @ message (userType 5) sent to the room userId, naming the users in atUserList.
 */
@Keep
public class ChatAtMessage extends ChatMessage {
    private List<ReceiverUser> atUserList;

    /** Sets the room userId from its number. */
    public void setUserId(long userId) {
        // Stores the number as decimal text in the inherited String userId, so 1001 becomes
        // "1001".
        setUserId(String.valueOf(userId));
    }

    public List<ReceiverUser> getAtUserList() {
        return atUserList;
    }

    public void setAtUserList(List<ReceiverUser> atUserList) {
        this.atUserList = atUserList;
    }

    /** True when the logged-in user sent this message. */
    @JSONField(serialize = false)
    public boolean isSend() {
        // Compares the numeric sender with the session id. The serialize = false above keeps a
        // "send" key out of the written JSON.
        return getSendUserId() == UserSession.getUserId();
    }

    /** One user named by an @ message. */
    @Keep
    public static class ReceiverUser {
        private long userId;
        /**
         * Starts empty, so a missing nickname reads as "" rather than null.
         */
        private String nickname = "";

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
