/*
 * Runs a service with no binding and no work of its own while the user stays in a room away from
 * its screen. start uses the caller's context; stop uses the app context, so it can be called from
 * anywhere without one.
 */
package com.live.voice_room.bussness.live

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import core.AppContext

/** Keeps the app running while the user has left the room screen but stays in the room. */
class LiveFrontService : Service() {
    /**
     * Returning null means no component can bind; it is controlled only through start and stop.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * If the system kills the process, the service is not started again by itself.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Calling start again while running does not make a second service; it only delivers
            // another start command.
            context.startService(Intent(context, LiveFrontService::class.java))
        }

        @JvmStatic
        fun stop() {
            AppContext.context.stopService(Intent(AppContext.context, LiveFrontService::class.java))
        }
    }
}
