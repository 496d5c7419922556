package com.privador.library.widget.refresh

import android.os.Looper
import android.widget.ImageView
import com.tvoaudio.ndq.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VShowHeaderTest {

    @Test
    fun refreshingPlaysTheLoadingFramesAndFinishingRestoresTheLogo() {
        val layout = HRefreshLayout(RuntimeEnvironment.getApplication())
        var refreshes = 0
        layout.setOnRefreshListener(object : HRefreshLayout.OnRefreshListener {
            override fun onRefresh() { refreshes++ }
            override fun onLoadMore() {}
        })
        val logo = layout.findViewById<ImageView>(R.id.iv_logo)
        layout.autoRefresh()
        assertEquals(1, refreshes)
        assertEquals(R.drawable.vshow_loading_1, shadowOf(logo.drawable).createdFromResId)
        val frames = listOf(R.drawable.vshow_loading_1, R.drawable.vshow_loading_2,
            R.drawable.vshow_loading_3, R.drawable.vshow_loading_4)
        val shown = (1..12).map {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(logo.drawable).createdFromResId
        }.toSet()
        assertTrue(shown.size > 1 && frames.containsAll(shown))

        layout.finishRefreshLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(R.drawable.ic_vshow_logo, shadowOf(logo.drawable).createdFromResId)
    }
}
