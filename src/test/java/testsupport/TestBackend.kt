package testsupport

import backend.LocalBackend
import com.alibaba.fastjson.JSON
import com.privador.library.util.http.HttpErrorException
import http.HttpCallback
import io.reactivex.Observable
import com.live.voice_room.bussness.user.userInfo.data.bean.UserInfo
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import network.ApiRequester
import user.UserSession

/**
 * For tests: runs the local backend (stubs/backend) on a free loopback port, points the app's
 * request layer at it and runs RxJava's io and main-thread schedulers in the calling thread, so
 * that `api.call().subscribe(callback)` has called the callback when it returns.
 */
object TestBackend {

    /** Starts (once) and empties the server; returns its base URL. */
    @JvmStatic
    fun start(): String {
        val url = LocalBackend.start(0)
        LocalBackend.reset()
        System.setProperty(ApiRequester.BASE_URL_PROPERTY, url)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        return url
    }

    /** Makes a user on the server and logs the app in as that user; returns the server's user. */
    @JvmStatic
    @JvmOverloads
    fun login(fields: Map<String, Any?> = emptyMap()): LocalBackend.User = loginAs(LocalBackend.createUser(fields))

    /** Logs the app in as a user the server already has. */
    @JvmStatic
    fun loginAs(user: LocalBackend.User): LocalBackend.User {
        UserSession.saveUserInfo(JSON.parseObject(user.info.toJSONString(), UserInfo::class.java))
        return user
    }

    /** Subscribes an HttpCallback to [call] and returns what reached onSuccess; throws what reached onError. */
    @JvmStatic
    fun <T> result(call: Observable<T>): T? {
        var value: T? = null
        var error: HttpErrorException? = null
        var done = false
        call.subscribe(object : HttpCallback<T>() {
            override fun onSuccess(t: T?) { value = t; done = true }
            override fun onError(e: HttpErrorException?) { error = e; done = true }
        })
        error?.let { throw it }
        check(done) { "no answer arrived (was TestBackend.start() called?)" }
        return value
    }

    /** The HttpErrorException [call] delivered to its HttpCallback's onError (fails when it succeeded). */
    @JvmStatic
    fun <T> error(call: Observable<T>): HttpErrorException {
        try {
            result(call)
        } catch (e: HttpErrorException) {
            return e
        }
        throw AssertionError("the call succeeded")
    }

    /** Ends the test's changes to the system property and the Rx schedulers (the server keeps running). */
    @JvmStatic
    fun stop() {
        System.clearProperty(ApiRequester.BASE_URL_PROPERTY)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        UserSession.logout()
    }
}
