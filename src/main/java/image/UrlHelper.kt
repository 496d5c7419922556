/*
 * Null or empty gives "", and leading slashes are stripped before joining, so "/a.png" and "a.png"
 * give the same result.
 */
package image

import network.ApiRequester

/** Image addresses as the server stores them: absolute URLs stay, paths are put under the API's base URL. */
object UrlHelper {
    @JvmStatic
    fun formatImageUrl(url: String?): String = when {
        url.isNullOrEmpty() -> ""
        url.startsWith("http://") || url.startsWith("https://") -> url
        else -> ApiRequester.baseUrl() + url.trimStart('/')
    }
}
