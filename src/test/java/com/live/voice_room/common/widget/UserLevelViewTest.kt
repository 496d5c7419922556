/*
 * Checks that UserLevelView keeps a single wealth badge that each addWealthLevel call replaces.
 * The badge shows "Lv." and the level in its tier colour, and level 0 removes it.
 */
package com.live.voice_room.common.widget

import android.text.Spanned
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tvoaudio.ndq.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import span.WealthLevelSpan

@RunWith(RobolectricTestRunner::class)
class UserLevelViewTest {

    @Test
    fun wealthBadgeShowsTheLevelInItsTierColourAndZeroShowsNothing() {
        val context = RuntimeEnvironment.getApplication()
        val view = UserLevelView(context)
        view.addWealthLevel(15)
        // The second call replaces the first, so one child remains and it shows 23, not 15.
        view.addWealthLevel(23)

        assertEquals(1, view.childCount)
        val spans = ((view.getChildAt(0) as TextView).text as Spanned).let { it.getSpans(0, it.length, WealthLevelSpan::class.java) }
        assertEquals("Lv.23", spans.single().text)
        // Level 23 is expected in the colour resource wealth_level_3.
        assertEquals(ContextCompat.getColor(context, R.color.wealth_level_3), spans.single().color)

        view.addWealthLevel(0)
        assertEquals(0, view.childCount)
    }
}
