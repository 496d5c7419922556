/*
 * Test harness around the local backend. before() calls start() and, when asked, login(). AppStart
 * also calls start() on its own. result() and error() turn a subscription into a return value or a
 * thrown exception, which works only because start() put RxJava's io and main schedulers on the
 * calling thread. after() undoes the base-URL property and the scheduler hooks that start() set.
 */
package testsupport

import activity.ActivityStack
import androidx.test.platform.app.InstrumentationRegistry
import backend.LocalBackend
import com.alibaba.fastjson.JSON
import com.live.voice_room.bussness.juvenile.JuvenileModeManage
import com.live.voice_room.bussness.live.LiveEngine
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.privador.library.util.http.HttpErrorException
import http.HttpCallback
import io.reactivex.Observable
import com.live.voice_room.bussness.user.userInfo.data.bean.UserInfo
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import network.ApiRequester
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowDialog
import user.UserSession

/**
 * For tests: runs the local backend (stubs/backend) on a free loopback port, points the app's
 * request layer at it and runs RxJava's io and main-thread schedulers in the calling thread, so
 * that `api.call().subscribe(callback)` has called the callback when it returns.
 *
 * As a rule (`@get:Rule val backend = TestBackend(loggedIn = true)`) it does so for each test, with
 * the app logged in as a new [user] when asked, and afterwards closes what the test left open
 * (dialogs, Activities, the room, the RTC engine, the youth-mode timer, other IM devices, the
 * session): static app state outlives a test and would otherwise reach the next ones.
 */
class TestBackend(private val loggedIn: Boolean = false) : ExternalResource() {
    /**
     * Set only when loggedIn is true. A test built without login that reads it gets
     * UninitializedPropertyAccessException.
     */
    lateinit var user: LocalBackend.User

    override fun before() {
        start()
        if (loggedIn) user = login()
    }

    override fun after() {
        // The shown dialogs are copied first, so dismissing one does not change the list being
        // walked.
        ShadowDialog.getShownDialogs().toList().forEach { it.dismiss() }
        while (true) {
            val open = ActivityStack.currentActivity ?: break
            // Destroying an activity must take it off ActivityStack. An activity that is already
            // destroyed but still current would make this loop spin forever, so the test fails
            // with its name instead.
            check(!open.isDestroyed) { "$open stays on the ActivityStack" }
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(open)
            // Detaches the decor view from the window manager, so no window of this test stays
            // attached.
            if (open.window.decorView.isAttachedToWindow) open.windowManager.removeViewImmediate(open.window.decorView)
        }
        LiveStartHelperNew.leaveRoom()
        LiveEngine.getInstance().destroy()
        JuvenileModeManage.getInstance().resetLimit()
        imDevices.forEach { it.logout(null) }
        imDevices.clear()
        // Also removes a base URL a test overwrote, such as ApiRequesterTest's unreachable
        // address.
        System.clearProperty(ApiRequester.BASE_URL_PROPERTY)
        // Resetting both plugin sets drops the trampoline hooks, so default schedulers apply after
        // the test.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        UserSession.logout()
    }

    companion object {
        /** Starts (once) and empties the server; returns its base URL. */
        fun start(): String {
            val url = LocalBackend.start(0)
            // Runs on every start, so each test begins with an empty server even though the server
            // itself keeps running.
            LocalBackend.reset()
            System.setProperty(ApiRequester.BASE_URL_PROPERTY, url)
            // Trampoline runs each task in the calling thread, so subscribe returns only after the
            // callback has run.
            RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
            // Both main-thread hooks are set. The init hook covers AndroidSchedulers being loaded
            // for the first time during this test, and the other covers every later lookup.
            RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
            RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
            return url
        }

        /** Makes a user on the server and logs the app in as that user; returns the server's user. */
        fun login(fields: Map<String, Any?> = emptyMap()): LocalBackend.User = loginAs(LocalBackend.createUser(fields))

        /** Logs the app in as a user the server already has. */
        fun loginAs(user: LocalBackend.User): LocalBackend.User {
            // The server's user info goes through a JSON string to become the app's UserInfo bean,
            // with fields matched by name.
            UserSession.saveUserInfo(JSON.parseObject(user.info.toJSONString(), UserInfo::class.java))
            return user
        }

        /** The last code the server "sent" to [to] (by SMS or e-mail), read from its log. */
        fun sentCode(to: String) = LocalBackend.log.last { it.contains(" code for $to: ") }.substringAfterLast(' ')

        /** Subscribes an HttpCallback to [call] and returns what reached onSuccess; throws what reached onError. */
        fun <T> result(call: Observable<T>): T? {
            var value: T? = null
            var error: HttpErrorException? = null
            var done = false
            call.subscribe(object : HttpCallback<T>() {
                override fun onSuccess(t: T?) { value = t; done = true }
                override fun onError(e: HttpErrorException?) { error = e; done = true }
            })
            // An error is thrown before the done check, so it takes precedence over a missing
            // value.
            error?.let { throw it }
            // done stays false if no callback ran during subscribe, as when the trampoline hooks
            // are not in place.
            check(done) { "no answer arrived (is the backend started?)" }
            return value
        }

        /** The HttpErrorException [call] delivered to its HttpCallback's onError (fails when it succeeded). */
        fun <T> error(call: Observable<T>): HttpErrorException {
            try {
                result(call)
            } catch (e: HttpErrorException) {
                return e
            }
            // Reached only when result() returned normally, that is when onSuccess was called.
            throw AssertionError("the call succeeded")
        }
    }
}
