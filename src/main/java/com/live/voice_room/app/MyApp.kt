package com.live.voice_room.app

import android.app.Application
import android.content.Context

class MyApp : Application() {

    companion object {
        @JvmStatic
        lateinit var mContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
        activity.ActivityStack.register(this)
    }
}
