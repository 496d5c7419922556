// Stand-in for the Tencent Cloud SDK's credential classes (com.tencent.qcloud.core.auth, not
// served on Maven Central): temporary keys with an expiry, fetched anew by a provider once expired.
package com.tencent.qcloud.core.auth

/**
 * secretKey and startTime are taken but not kept here, while the SDK's credentials keep the key to
 * sign requests.
 */
open class QCloudLifecycleCredentials(
    val secretId: String?,
    secretKey: String?,
    startTime: Long,
    /** Seconds since the epoch. */
    val expiredTime: Long,
) {
    fun isValid(): Boolean = System.currentTimeMillis() / 1000 < expiredTime
}

class SessionQCloudCredentials(
    secretId: String?,
    secretKey: String?,
    val token: String?,
    startTime: Long,
    expiredTime: Long,
) : QCloudLifecycleCredentials(secretId, secretKey, startTime, expiredTime)

abstract class BasicLifecycleCredentialProvider {
    private var credentials: QCloudLifecycleCredentials? = null

    protected abstract fun fetchNewCredentials(): QCloudLifecycleCredentials?

    /** The kept credentials while valid, else newly fetched ones. */
    @Synchronized
    fun getCredentials(): QCloudLifecycleCredentials? {
        if (credentials?.isValid() != true) credentials = fetchNewCredentials()
        return credentials
    }
}
