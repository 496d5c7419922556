/*
 * Drives DelayedTimer with virtual time. The computation scheduler is a TestScheduler moved only
 * by advance, while io and main-thread work runs at once. The tests check when callbacks fire,
 * that each receives false here, and that cancel drops pending calls without stopping later ones.
 */
package app.common

import android.os.Looper
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DelayedTimerTest {
    private val clock = TestScheduler()
    private val calls = mutableListOf<Boolean>()
    private val timer = DelayedTimer()

    @Before
    fun setUp() {
        // Installed before each test's calls, and reset in tearDown so other tests get the real
        // schedulers back.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun advance(millis: Long) {
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS)
        // Then runs whatever waits on the main Looper, so work posted there is done before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun callsOnceAfterTheDelayAndAtOnceWithoutOne() {
        timer.schedule(1000) { calls.add(it) }
        // At 999 ms nothing has fired; one more millisecond triggers exactly one call.
        advance(999)
        assertEquals(emptyList<Boolean>(), calls)
        advance(1)
        assertEquals(listOf(false), calls)
        // A zero delay calls back at once, with no advance.
        timer.schedule(0) { calls.add(it) }
        assertEquals(listOf(false, false), calls)
    }

    @Test
    fun cancelDropsEveryPendingCallButNotLaterOnes() {
        timer.schedule(500) { calls.add(it) }
        timer.schedule(800) { calls.add(it) }
        // One cancel drops both pending calls; a schedule made afterwards still fires.
        timer.cancel()
        advance(1000)
        assertEquals(emptyList<Boolean>(), calls)
        timer.schedule(100) { calls.add(it) }
        advance(100)
        assertEquals(listOf(false), calls)
    }
}
