/*
 * Exercises PagPlayView's download-then-play path against files served by the local backend. Each
 * play reports once through onLoadResult and then zero or more play statuses, which Statuses
 * collects in order. The play helper waits for that load report. Downloads are cached in
 * downLoadPagFileDir, which setUp empties so every test starts with nothing downloaded. The tests
 * cover reuse of the cached copy, several plays racing on one view, and a missing file.
 */
package com.live.voice_room.common.widget

import backend.LocalBackend
import network.ApiRequester
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend
import testsupport.idleUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PagPlayViewTest {
    @get:Rule
    val backend = TestBackend()
    /**
     * Reads the system property named by ApiRequester.BASE_URL_PROPERTY on every access, so URLs
     * are built on the backend address current at that moment.
     */
    private val base get() = System.getProperty(ApiRequester.BASE_URL_PROPERTY)

    /**
     * Records every callback in arrival order, so a test can check both how many load reports came
     * and which statuses followed.
     */
    private class Statuses : PagPlayView.PlayCallback {
        val loads = mutableListOf<Boolean>()
        val statuses = mutableListOf<Int>()
        override fun onLoadResult(isSuc: Boolean) { loads.add(isSuc) }
        override fun onPlayStatus(status: Int) { statuses.add(status) }
    }

    @Before
    fun setUp() {
        File(PagPlayView.downLoadPagFileDir).deleteRecursively()
    }

    private fun play(view: PagPlayView, name: String) = Statuses().also {
        view.play(base + "files/anim/" + name, 1, it)
        idleUntil { it.loads.isNotEmpty() }
    }

    @Test
    fun downloadsOnceThenPlays() {
        // toByte wraps past 127, so the 5000 bytes repeat a 256-value pattern, and any bytes that
        // are shifted or cut off fail the array comparison.
        val bytes = ByteArray(5000) { it.toByte() }
        LocalBackend.files["anim/car.pag"] = bytes
        val view = PagPlayView(RuntimeEnvironment.getApplication())
        val first = play(view, "car.pag")
        assertEquals(listOf(true), first.loads)
        assertArrayEquals(bytes, File(PagPlayView.downLoadPagFileDir, "car.pag").readBytes())
        assertEquals(PagPlayView.PAG_ANIM_START, first.statuses.first())

        // The server no longer has it: the second play uses the downloaded copy.
        LocalBackend.files.clear()
        val second = play(view, "car.pag")
        assertEquals(listOf(true), second.loads)
        assertTrue(PagPlayView.PAG_ANIM_START in second.statuses)
    }

    @Test
    fun aLaterPlayTakesOverFromDownloadsStillRunning() {
        // The 20,000,000-byte file is large enough that its download is still running when the
        // later plays are issued. The 10-byte file finishes quickly.
        LocalBackend.files["anim/big.pag"] = ByteArray(20_000_000)
        LocalBackend.files["anim/small.pag"] = ByteArray(10) { 1 }
        val view = PagPlayView(RuntimeEnvironment.getApplication())
        val first = Statuses().also { view.play(base + "files/anim/big.pag", 1, it) }
        val again = Statuses().also { view.play(base + "files/anim/big.pag", 1, it) }
        val last = Statuses().also { view.play(base + "files/anim/small.pag", 1, it) }
        // All three plays are issued before any idling, so their downloads overlap, and the test
        // then waits until each has reported its load.
        idleUntil { first.loads.isNotEmpty() && again.loads.isNotEmpty() && last.loads.isNotEmpty() }
        assertEquals(listOf(true, true, true), first.loads + again.loads + last.loads)
        // Only the last one plays, and the big file finishing later does not cancel it.
        assertEquals(listOf(PagPlayView.PAG_ANIM_START, PagPlayView.PAG_ANIM_Update), last.statuses)
        assertEquals(listOf<Int>(), first.statuses + again.statuses)
    }

    @Test
    fun missingFileIsNotPlayed() {
        val result = play(PagPlayView(RuntimeEnvironment.getApplication()), "none.pag")
        assertEquals(listOf(false), result.loads)
        assertEquals(listOf(PagPlayView.PAG_ANIM_UnPlay), result.statuses)
        // The failed download leaves no file in the cache directory.
        assertEquals(false, File(PagPlayView.downLoadPagFileDir, "none.pag").exists())
    }
}
