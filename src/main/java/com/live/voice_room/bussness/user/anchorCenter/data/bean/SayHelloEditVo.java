/*
 * Holds an editable text item with a title, content, type, lock status and owning user id. It
 * implements Serializable, so it can be written with Java serialization, for example into an
 * Android Bundle or an Intent extra. String fields start empty and their setters reject null.
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import androidx.annotation.Keep;

@Keep
public final class SayHelloEditVo implements Serializable {
    /**
     * Starts at 1 rather than 0, so a fresh object already has type 1 until setType changes it.
     */
    private int type = 1;
    private long userId;
    private int lockStatus;
    private String title = "";
    private String content = "";

    public final String getContent() {
        return this.content;
    }

    public final int getLockStatus() {
        return this.lockStatus;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
