package com.live.voice_room.common.widget

import android.os.Looper
import backend.LocalBackend
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PagPlayViewTest {
    private lateinit var base: String

    private class Statuses : PagPlayView.PlayCallback {
        val loads = mutableListOf<Boolean>()
        val statuses = mutableListOf<Int>()
        override fun onLoadResult(isSuc: Boolean) { loads.add(isSuc) }
        override fun onPlayStatus(status: Int) { statuses.add(status) }
    }

    @Before
    fun setUp() {
        base = TestBackend.start()
        File(PagPlayView.downLoadPagFileDir).deleteRecursively()
    }

    @Test
    fun downloadsOnceThenPlays() {
        val bytes = ByteArray(5000) { it.toByte() }
        LocalBackend.files["anim/car.pag"] = bytes
        val view = PagPlayView(RuntimeEnvironment.getApplication())
        val first = Statuses()
        view.play(base + "files/anim/car.pag", 1, first)
        idleUntil { first.loads.isNotEmpty() }
        assertEquals(listOf(true), first.loads)
        assertArrayEquals(bytes, File(PagPlayView.downLoadPagFileDir, "car.pag").readBytes())
        assertEquals(listOf(PagPlayView.PAG_ANIM_START, PagPlayView.PAG_ANIM_Update), first.statuses)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(PagPlayView.PAG_ANIM_End, first.statuses.last())

        // The server no longer has it: the second play uses the downloaded copy.
        LocalBackend.files.clear()
        val second = Statuses()
        view.play(base + "files/anim/car.pag", 2, second)
        idleUntil { second.loads.isNotEmpty() }
        assertEquals(listOf(true), second.loads)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(
            listOf(PagPlayView.PAG_ANIM_START, PagPlayView.PAG_ANIM_Update, PagPlayView.PAG_ANIM_Repeat, PagPlayView.PAG_ANIM_End),
            second.statuses
        )
    }

    @Test
    fun missingFileIsNotPlayed() {
        val view = PagPlayView(RuntimeEnvironment.getApplication())
        val result = Statuses()
        view.play(base + "files/anim/none.pag", 1, result)
        idleUntil { result.loads.isNotEmpty() }
        assertEquals(listOf(false), result.loads)
        assertEquals(listOf(PagPlayView.PAG_ANIM_UnPlay), result.statuses)
        assertEquals(false, File(PagPlayView.downLoadPagFileDir, "none.pag").exists())
    }
}
