/*
 * Checks that a square post with a topic label turns its content into "#label content" text whose
 * leading tag is a clickable span. Clicking that span starts the topic detail activity with the
 * label id and name as extras. Robolectric records the started intent so the test can read it
 * back.
 */
package com.live.voice_room.bussness.square.data.bean

import android.text.style.ClickableSpan
import android.view.View
import com.live.voice_room.bussness.square.ui.activity.SquareTopicDetailNewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SquareTest {

    @Test
    fun topicLabelLinkOpensTheTopicPage() {
        val square = Square().apply { setLabelId("5"); setLabelName("Art"); setContent("hi") }
        val text = square.getContent()
        assertEquals("#Art hi", text.toString())

        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        // The span ends at 4, so it covers "#Art" (one hash and three letters) and leaves the
        // space and the content unlinked.
        assertEquals(4, text.getSpanEnd(link))
        link.onClick(View(square.context))

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SquareTopicDetailNewActivity::class.java.name, started.component!!.className)
        // The id is set as the string "5" and read back as an int extra, so the click path
        // converts it. The default of 0 would mean the extra was missing.
        assertEquals(5, started.getIntExtra(SquareTopicDetailNewActivity.EXTRA_LABEL_ID, 0))
        assertEquals("Art", started.getStringExtra(SquareTopicDetailNewActivity.EXTRA_LABEL_NAME))
    }
}
