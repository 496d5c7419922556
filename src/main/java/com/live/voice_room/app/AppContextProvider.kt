package com.live.voice_room.app

import android.content.Context

/**
 * The application context for code that has none at hand.
 */
object AppContextProvider {
    fun getContext(): Context = MyApp.mContext
}
