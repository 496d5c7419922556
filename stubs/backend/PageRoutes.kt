package backend

import com.alibaba.fastjson.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Paged lists for HPageRefreshRecyclerLayout (part of the [LocalBackend] stand-in): the posts of a
 * square topic, newest first. An empty list answers code 2 and a page past the last answers
 * code 3, as the paged list expects.
 */
object PageRoutes : LocalBackend.RouteFile {
    const val CODE_EMPTY = 2
    const val CODE_NO_MORE = 3

    /** Posts of the square, each with at least "labelId". */
    val squarePosts: MutableList<JSONObject> = CopyOnWriteArrayList()

    override fun register() {
        LocalBackend.get("square/topicSquareList") { req ->
            val labelId = req.param("labelId")
            val posts = squarePosts.filter { it.getString("labelId") == labelId }.reversed()
            val pageNo = req.int("pageNo", 1)
            val pageSize = req.int("pageSize", 20)
            if (posts.isEmpty()) throw LocalBackend.ApiError(CODE_EMPTY, "no data")
            val page = LocalBackend.page(posts, pageNo, pageSize)
            if (pageNo > page.getIntValue("totalPage")) throw LocalBackend.ApiError(CODE_NO_MORE, "no more data")
            page
        }
    }

    override fun reset() {
        squarePosts.clear()
    }
}
