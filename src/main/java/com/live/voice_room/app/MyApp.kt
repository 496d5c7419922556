/*
 * Sets up process-wide state when the app starts: the shared context, Activity tracking, the
 * Fresco image pipeline and, for a kept login, IM.
 */
package com.live.voice_room.app

import android.app.Application
import android.content.Context
import chat.send.GroupChatManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import user.UserSession

class MyApp : Application() {

    companion object {
        @JvmStatic
        lateinit var mContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so code run later in onCreate can read mContext.
        mContext = this
        // Registered before any Activity is created, so ActivityStack records them all.
        activity.ActivityStack.register(this)
        // Java memory and decoders: Fresco's native libraries are not needed for the app's images.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build())
        // A login kept from an earlier run logs into IM, so the user's notices arrive from the start.
        if (UserSession.isLogin()) GroupChatManager.login()
    }
}
