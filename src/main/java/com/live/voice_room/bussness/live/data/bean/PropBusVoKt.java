/*
 * Holds two int type codes: TYPE_LOVE as 1 and TYPE_BOX as 2.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class PropBusVoKt {
    public static final int TYPE_BOX = 2;
    public static final int TYPE_LOVE = 1;
}
