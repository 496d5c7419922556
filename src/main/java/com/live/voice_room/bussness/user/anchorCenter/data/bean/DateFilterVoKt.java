/*
 * Two distinct int codes, FILTER_DAY = 1 and FILTER_MONTH = 2, for telling filter choices apart.
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import androidx.annotation.Keep;

@Keep
public final class DateFilterVoKt {
    public static final int FILTER_DAY = 1;
    public static final int FILTER_MONTH = 2;
}
