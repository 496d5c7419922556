package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import androidx.annotation.Keep;

@Keep
public final class FinishPageBus {
}
