/*
 * Adds an image URL to the id kept by BaseItem; the id is set through the constructor.
 */
package com.live.voice_room.bussness.user.userInfo.data.bean;

import androidx.annotation.Keep;

@Keep
public final class Photo extends BaseItem {
    private String imgUrl;

    /**
     * Stores id through setId inherited from BaseItem; imgUrl stays null until setImgUrl is
     * called.
     */
    public Photo(int id) {
        setId(id);
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
