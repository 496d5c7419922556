/*
 * Keeps an ordered list of the app's live Activities from lifecycle callbacks: creation appends,
 * resume moves a known one to the end, and destruction removes. The end of the list counts as the
 * top, so currentActivity and context read from there, and the find and finish methods search it
 * by class. Every read and write of the list holds its lock.
 */
package activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import core.AppContext

/**
 * The app's open Activities, oldest first, recorded through the Application's lifecycle
 * callbacks (MyApp registers it).
 */
object ActivityStack : Application.ActivityLifecycleCallbacks {
    /**
     * Guarded by its own monitor; the oldest is at index 0 and the newest is last.
     */
    private val activities = mutableListOf<Activity>()

    @JvmStatic
    fun getInstance(): ActivityStack = this

    /** The top Activity, else the application; null before the application has started. */
    val context: Context?
        get() = currentActivity ?: runCatching { AppContext.context }.getOrNull()

    /** The top Activity that is not finishing, else the top one. */
    val currentActivity: Activity?
        get() = synchronized(activities) { activities.lastOrNull { !it.isFinishing } ?: activities.lastOrNull() }

    fun findActivity(clazz: Class<out Activity>): Activity? = synchronized(activities) { activities.lastOrNull { clazz.isInstance(it) } }

    fun finishActivity(clazz: Class<out Activity>) {
        // Matches are copied under the lock and finished after it is released; each one later
        // leaves the list through onActivityDestroyed.
        synchronized(activities) { activities.filter { clazz.isInstance(it) } }.forEach { it.finish() }
    }

    fun register(app: Application) {
        // Unregistering first means a repeated register call leaves one subscription, not two.
        app.unregisterActivityLifecycleCallbacks(this)
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Removing before adding keeps each Activity in the list once, at the end.
        synchronized(activities) { activities.remove(activity); activities.add(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        // Only an Activity already recorded moves to the end; one never seen at creation stays
        // unrecorded.
        synchronized(activities) { if (activities.remove(activity)) activities.add(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(activities) { activities.remove(activity) }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
