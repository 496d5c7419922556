package cache

/** Values cached for the current room only. */
object LiveCacheManager {
    private val cache = mutableMapOf<String, Any>()

    operator fun get(key: String): Any? = cache[key]

    operator fun set(key: String, value: Any) {
        cache[key] = value
    }

    @JvmStatic
    fun clear() {
        cache.clear()
    }
}
