/*
 * Opens the dress-up activity for a logged-in user who owns one decoration of each of four types,
 * and waits for the four list fragments to load. It checks that each tab lists owned items before
 * the rest, and that a chosen item is stored on the server and is still chosen after reopening. It
 * also checks that the title bar's help icon opens a web page for the current tab.
 */
package com.live.voice_room.bussness.user.personalized.activity

import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import backend.DecorationRoutes
import com.live.voice_room.bussness.user.personalized.fragment.PersonalizedListFragment
import com.privador.library.ui.common.web.WebActivity
import com.tvoaudio.ndq.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil
import config.UrlConfig

@RunWith(RobolectricTestRunner::class)
class PersonalizedDressActivityTest {
    @get:Rule
    val backend = TestBackend(loggedIn = true)
    /**
     * Read through a getter on every use rather than once at construction, so it always reflects
     * the user the rule holds at that moment.
     */
    private val userId get() = backend.user.id

    @Before
    fun setUp() {
        // Grants one item per type: 102 is type 1, 201 is type 2, 303 is type 3 and 401 is type 4.
        // Each type's tab is expected to hold three items.
        listOf(102L, 201L, 303L, 401L).forEach { DecorationRoutes.grant(userId, it) }
    }

    private fun open(): PersonalizedDressActivity {
        val activity = Robolectric.buildActivity(PersonalizedDressActivity::class.java).setup().get()
        // Loading is asynchronous, so the test idles until all four tabs exist and each holds its
        // three items. The fragments are sorted by type so the index order does not depend on the
        // fragment manager.
        idleUntil { tabs(activity).size == 4 && tabs(activity).all { it.items.size == 3 } }
        return activity
    }

    private fun tabs(activity: PersonalizedDressActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<PersonalizedListFragment>().sortedBy { it.type }

    @Test
    fun eachTabListsOwnedThenNotOwnedAndKeepsTheChoice() {
        val tabs = tabs(open())
        assertEquals(listOf(1, 2, 3, 4), tabs.map { it.type })
        // In type 1 the owned 102 comes first, followed by the unowned 101 and 103. Type 3
        // likewise puts 303 before 301 and 302.
        assertEquals(listOf(102L, 101L, 103L), tabs[0].items.map { it.id })
        assertEquals(listOf(true, false, false), tabs[0].items.map { it.isOwned })
        assertEquals(listOf(303L, 301L, 302L), tabs[2].items.map { it.id })

        tabs[1].choose(tabs[1].items[0])
        // The test chooses the owned item and then an unowned one, and only 201 ends up worn, so
        // choosing an unowned item leaves the worn choice as it was.
        tabs[1].choose(tabs[1].items[1])
        assertEquals(setOf(201L), DecorationRoutes.worn[userId])

        val again = tabs(open())
        // A freshly opened activity reads the choice back from the server: the first item of type
        // 2 has wear status 1 and the other two have 0.
        assertEquals(listOf(1, 0, 0), again[1].items.map { it.wearStatus })
    }

    @Test
    fun helpPageOpensForTheCurrentTab() {
        val activity = open()
        // Page index 2 is the third tab, type 3, so the help link is expected to end in "3".
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
        // The title bar's third child holds the right-side icons, and the first of those is the
        // help button.
        val rightIcons = activity.getTitleBar().getChildAt(2) as ViewGroup
        rightIcons.getChildAt(0).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component?.className)
        assertEquals(UrlConfig.getWebBaseUrl() + "3", next.getStringExtra(WebActivity.EXTRA_URL))
    }
}
