/*
 * Removes every trailing slash from ApiRequester's base URL, not just one.
 */
package config

import network.ApiRequester

/**
 * The app server's base address, without the trailing slash.
 */
object ApiHost {
    fun getBaseUrl(): String = ApiRequester.baseUrl().trimEnd('/')
}
