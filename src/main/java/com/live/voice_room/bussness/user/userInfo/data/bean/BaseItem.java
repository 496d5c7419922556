/*
 * Only an int id with a getter and setter; subclasses add the rest and are Serializable through
 * this base.
 */
package com.live.voice_room.bussness.user.userInfo.data.bean;

import java.io.Serializable;

/** Base of the profile's list items (photos): an id. */
public class BaseItem implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
