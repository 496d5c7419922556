package com.privador.library.widget.refresh.page

import backend.LocalBackend
import backend.PageRoutes
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend
import user.UserSession

@RunWith(RobolectricTestRunner::class)
class HPageRefreshRecyclerLayoutTest {
    class Post {
        var labelId: String = ""
        var content: String = ""
    }

    private val adapter = object : BaseQuickAdapter<Post, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: Post) {
            holder.setText(android.R.id.text1, item.content)
        }
    }
    private val pages = mutableListOf<Pair<List<Post>?, Boolean>>()
    private val empties = mutableListOf<Boolean>()
    private lateinit var layout: HPageRefreshRecyclerLayout<Post>

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        System.setProperty("api.base.url", LocalBackend.start())
        LocalBackend.reset()
        layout = HPageRefreshRecyclerLayout(RuntimeEnvironment.getApplication(), null)
        layout.setAdapter(adapter)
        layout.pageSize = 2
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

    @After
    fun tearDown() {
        UserSession.logout()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun post(content: String, labelId: String = "7") =
        PageRoutes.squarePosts.add(JSONObject().fluentPut("labelId", labelId).fluentPut("content", content))

    @Test
    fun pagesThroughTheTopicUntilTheLastPage() {
        listOf("a", "b", "c").forEach { post(it) }
        post("other", labelId = "8")
        layout.getData()
        assertEquals(listOf("c", "b"), adapter.data.map { it.content })
        assertEquals(3, layout.totalSize)
        assertEquals(2, layout.pageNo)
        assertTrue(layout.isEnableLoadMore)

        layout.getData(false)
        assertEquals(listOf("c", "b", "a"), adapter.data.map { it.content })
        assertEquals(false, pages.last().second)
        assertEquals(listOf(false, false), empties)
        assertFalse(layout.isEnableLoadMore)
    }

    @Test
    fun anEmptyTopicClearsTheListAndReportsEmpty() {
        adapter.setList(listOf(Post()))
        layout.getData()
        assertTrue(adapter.data.isEmpty())
        assertNull(pages.single().first)
        assertEquals(listOf(true), empties)
        assertEquals(0, layout.totalSize)
    }

    @Test
    fun anEndpointPagedByPageAndSizeGetsTheLayoutsPageSize() {
        val me = TestBackend.login()
        repeat(3) { me.follows.add(LocalBackend.createUser().id) }
        layout.initHttpInfo("attention/my/attention", Post::class.java)
        layout.getData()
        assertEquals(2, adapter.data.size)
        assertTrue(layout.isEnableLoadMore)
    }

    @Test
    fun askingPastTheLastPageOnlyStopsLoadMore() {
        post("a")
        layout.getData()
        layout.pageNo = 5
        layout.getData(false)
        assertEquals(listOf("a"), adapter.data.map { it.content })
        assertEquals(1, pages.size)
        assertFalse(layout.isEnableLoadMore)
    }
}
