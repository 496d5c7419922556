/*
 * Supplies the fixed web platform and API base URLs, each ending with a slash.
 */
package config

object UrlConfig {

    /**
     * 网页平台基础地址
     */
    fun getWebBaseUrl(): String {
        return "https://web.service.example/"
    }

    /**
     * 接口地址
     */
    fun getApiBaseUrl(): String {
        return "https://api.service.example/app/"
    }
}
