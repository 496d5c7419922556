/*
 * Parses the extras and starts exactly one screen from them. It checks roomId first, then url, and
 * otherwise falls back to the home screen.
 */
package push

import android.app.Activity
import app.common.Logger
import app.core.WebNavigator
import com.live.voice_room.bussness.live.LiveStartConfigBuilder
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.main.view.activity.MainActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * Opens what a push notification's extras name (a JSON object): "roomId" enters that live room,
 * "url" opens the web page, otherwise the home screen opens on "tab" (default 0).
 */
object PushRouter {

    @JvmStatic
    fun handleExtras(activity: Activity, extras: String?) {
        // Null, empty and malformed extras all become an empty object (malformed ones are logged),
        // so they open the home screen on tab 0.
        val json = try {
            if (extras.isNullOrEmpty()) JSONObject() else JSONObject(extras)
        } catch (e: JSONException) {
            Logger.log("PushRouter", "bad extras: $extras")
            JSONObject()
        }
        val roomId = json.optLong("roomId")
        val url = json.optString("url")
        // optLong gives 0 for a missing roomId, so {"roomId":0,"url":"u"} opens the page, not a
        // room.
        when {
            roomId > 0 -> LiveStartHelperNew.startLive(activity, LiveStartConfigBuilder().also { it.roomId = roomId })
            url.isNotEmpty() -> WebNavigator.openUrl(activity, url)
            else -> MainActivity.start(activity, json.optInt("tab"))
        }
    }
}
