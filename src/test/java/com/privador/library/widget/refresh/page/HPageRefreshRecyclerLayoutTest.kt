/*
 * Tests HPageRefreshRecyclerLayout's paging against a topic-post endpoint that setUp registers on
 * the local backend. The layout requests pages of 2, passes each result to the adapter and to the
 * page listener, and reports empty state. The test records the page numbers requested, the
 * listener calls and the empty reports. A refresh comes from a simulated pull gesture or from
 * getData, and later pages come from scrolling the list to its end. The endpoint fails with code 2
 * for a topic with no posts and with code 3 for a page past the last.
 */
package com.privador.library.widget.refresh.page

import android.os.Looper
import android.view.MotionEvent
import android.view.View.MeasureSpec
import android.widget.ImageView
import backend.LocalBackend
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tvoaudio.ndq.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class HPageRefreshRecyclerLayoutTest {
    /**
     * The bean the layout parses each returned item into. Only content is shown in the list.
     */
    class Post {
        var labelId: String = ""
        var content: String = ""
    }

    @get:Rule
    val backend = TestBackend(loggedIn = true)
    private val adapter = object : BaseQuickAdapter<Post, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: Post) {
            holder.setText(android.R.id.text1, item.content)
        }
    }
    private val posts = CopyOnWriteArrayList<JSONObject>()
    private val asked = CopyOnWriteArrayList<Int>() // the pages the server was asked for
    /**
     * Each onPageData call, stored as the received list and whether that call was a refresh.
     */
    private val pages = mutableListOf<Pair<List<Post>?, Boolean>>()
    /**
     * Each onEmptyState report, in order.
     */
    private val empties = mutableListOf<Boolean>()
    private lateinit var layout: HPageRefreshRecyclerLayout<Post>

    @Before
    fun setUp() {
        // a topic's posts, newest first: code 2 when it has none, code 3 for a page past its last
        LocalBackend.get("square/topicSquareList") { req ->
            val topic = posts.filter { it.getString("labelId") == req.param("labelId") }.reversed()
            // Records every requested page, including those that end in an error. When pageNo is
            // absent it defaults to 1.
            val pageNo = req.int("pageNo", 1).also { asked += it }
            // A topic with no posts fails before any paging, which the empty-topic test relies on.
            if (topic.isEmpty()) throw LocalBackend.ApiError(2, "no data")
            LocalBackend.page(topic, pageNo, req.int("pageSize", 20)).also {
                // The page is built first and then rejected when out of range. With 3 posts and
                // size 2 totalPage is 2, so a request for page 3 fails with code 3.
                if (pageNo > it.getIntValue("totalPage")) throw LocalBackend.ApiError(3, "no more data")
            }
        }
        layout = HPageRefreshRecyclerLayout(RuntimeEnvironment.getApplication(), null)
        layout.setAdapter(adapter)
        // A page size of 2 makes the three topic posts span two pages.
        layout.pageSize = 2
        // Only labelId 7 is sent, so the post tagged 8 never reaches the list.
        layout.initHttpInfo("square/topicSquareList", Post::class.java, hashMapOf("labelId" to "7"))
        layout.setOnPageListener(object : HPageRefreshRecyclerLayout.PageRefreshListener<Post> {
            override fun onPageData(data: List<Post>?, refresh: Boolean) {
                pages.add(data to refresh)
            }

            override fun onEmptyState(empty: Boolean) {
                empties.add(empty)
            }
        })
    }

    private fun post(content: String, labelId: String = "7") =
        posts.add(JSONObject().fluentPut("labelId", labelId).fluentPut("content", content))

    /** The user pulls the list down and lets go. */
    private fun pull() = listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_MOVE to 1000f,
        MotionEvent.ACTION_UP to 1000f).forEach { (action, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0)) }

    /** Lays the list out 10 px high and scrolls it to its end, where it asks for more while it may. */
    private fun scrollToEnd() {
        // The layout gets a 100 by 10 px size, so the loaded rows are taller than the view and it
        // can scroll.
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY))
        layout.layout(0, 0, 100, 10)
        // Scrolling by 1000 px reaches the end whatever the row heights.
        layout.recyclerView.scrollBy(0, 1000)
    }

    /**
     * Returns the resource id the header logo's drawable was made from, which tells the loading
     * frame apart from the resting logo.
     */
    private fun logo() = shadowOf(layout.findViewById<ImageView>(R.id.iv_logo).drawable).createdFromResId

    @Test
    fun aPullRefreshesTheFirstPageUnderTheLoadingHeaderAndScrollingToTheEndLoadsMoreUpToTheLastPage() {
        listOf("a", "b", "c").forEach { post(it) }
        post("other", labelId = "8")
        pull()
        // The backend reverses the topic so the newest come first, and page 1 holds c and b.
        assertEquals(listOf("c", "b"), adapter.data.map { it.content })
        assertEquals(R.drawable.vshow_loading_1, logo())
        // The header keeps its loading frame until the main looper is advanced by a second, and
        // after that the resting logo is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.drawable.ic_vshow_logo, logo())
        // totalSize counts all 3 posts in the topic, not just the 2 loaded so far.
        assertEquals(3, layout.totalSize)

        scrollToEnd()
        assertEquals(listOf("c", "b", "a"), adapter.data.map { it.content })
        // The second page comes as a load-more, so its refresh flag is false.
        assertEquals(false, pages.last().second)
        scrollToEnd()
        // With both pages loaded, the second scroll requests nothing, so only pages 1 and 2 were
        // asked for.
        assertEquals(listOf(1, 2), asked)
        // a page past the last one keeps the list
        layout.getData(false)
        // getData(false) asks for page 3, which fails with code 3. The three loaded posts stay,
        // and no empty state is reported for it.
        assertEquals(listOf(1, 2, 3), asked)
        assertEquals(3, adapter.data.size)
        // Only the two successful pages reported empty state, and both reported not empty.
        assertEquals(listOf(false, false), empties)

        // an endpoint paged by page and size gets the layout's page size too
        repeat(3) { backend.user.follows.add(LocalBackend.createUser().id) }
        layout.initHttpInfo("attention/my/attention", Post::class.java)
        layout.getData()
        assertEquals(2, adapter.data.size)
    }

    @Test
    fun anEmptyTopicClearsTheListAndReportsEmpty() {
        // The adapter starts with one item so the test can see the failed refresh clear it.
        adapter.setList(listOf(Post()))
        layout.getData()
        assertTrue(adapter.data.isEmpty())
        // The failed refresh passes null data to the listener exactly once and reports empty state
        // true.
        assertNull(pages.single().first)
        assertEquals(listOf(true), empties)
        assertEquals(0, layout.totalSize)
    }
}
