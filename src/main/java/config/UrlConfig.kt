package config

object UrlConfig {

    /**
     * 网页平台基础地址
     */
    fun getWebBaseUrl(): String {
        // The trailing slash lets relative paths be appended directly.
        val url = "https://web.service.example/"
        return url
    }

    /**
     * 接口地址
     */
    fun getApiBaseUrl(): String {
        val url = "https://api.service.example/app/"
        return url
    }
}
