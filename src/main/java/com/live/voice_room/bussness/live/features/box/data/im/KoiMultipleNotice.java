/*
 * Carries a koi multiplier event for one room as four primitives that default to 0. roomId picks
 * the room, scene the box, multiplier the factor and overDuration the length in seconds. For
 * example, scene 2, multiplier 3 and overDuration 60 mean the sea box pays three times for one
 * minute.
 */
package com.live.voice_room.bussness.live.features.box.data.im;

import androidx.annotation.Keep;

/** IM notice (557): the koi box of scene 1 (pond) or 2 (sea) pays multiplier times for overDuration seconds. */
@Keep
public class KoiMultipleNotice {
    private long roomId;
    private int scene;
    private int multiplier;
    private int overDuration;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public int getOverDuration() {
        return overDuration;
    }

    public void setOverDuration(int overDuration) {
        this.overDuration = overDuration;
    }
}
