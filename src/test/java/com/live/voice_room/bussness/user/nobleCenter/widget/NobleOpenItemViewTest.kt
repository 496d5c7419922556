/*
 * Checks how a noble tier tile looks compared with the logged-in user's tier, which setUp fixes at
 * 3 with VIP status 1. A lower tier is disabled and drawn on a hardware layer. The user's own tier
 * offers renewal at the renew price, and a higher tier offers opening at the full price.
 */
package com.live.voice_room.bussness.user.nobleCenter.widget

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.live.voice_room.bussness.user.nobleCenter.data.bean.NobleConfig
import com.tvoaudio.ndq.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend

@RunWith(RobolectricTestRunner::class)
class NobleOpenItemViewTest {
    @get:Rule
    val backend = TestBackend()

    @Before
    fun setUp() {
        TestBackend.login(mapOf("nobleType" to 3, "vipStatus" to 1))
    }

    /**
     * Every tile gets a price of 30.0 and a renew price of 19.9, and only the type changes. The
     * expected labels drop a zero fraction, so 30.0 shows as ￥30 while 19.9 shows in full.
     */
    private fun tile(type: Int) = NobleOpenItemView(RuntimeEnvironment.getApplication()).apply {
        initData(NobleConfig().also { it.name = "Tier $type"; it.type = type; it.moneyPrice = 30.0; it.renewPrice = 19.9 })
    }

    /**
     * Reads a child's text by id as a plain string, so the assertions compare strings and not
     * styled text.
     */
    private fun NobleOpenItemView.text(id: Int) = findViewById<AppCompatTextView>(id).text.toString()

    @Test
    fun tileBelowTheUsersTierIsGreyed() {
        val lower = tile(2)
        assertFalse(lower.isEnabled)
        assertEquals(View.LAYER_TYPE_HARDWARE, lower.layerType)

        val own = tile(3)
        assertTrue(own.isEnabled)
        assertEquals("￥19.9", own.text(R.id.tvPrice))
        assertEquals("Renew", own.text(R.id.tvTab))

        val higher = tile(4)
        assertTrue(higher.isEnabled)
        assertEquals("￥30", higher.text(R.id.tvPrice))
        assertEquals("Open", higher.text(R.id.tvTab))
    }
}
