/*
 * An object whose clear method runs no code.
 */
package cache

/** Cleared when the room is torn down; the app caches nothing in it. */
object LiveCacheManager {
    @JvmStatic
    fun clear() {
    }
}
