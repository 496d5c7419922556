/*
 * A listener for a batch upload, told of success with URLs or of failure with a code.
 */
package callback

/**
 * Outcome of an upload batch: onSuccess with the files' URLs in input order, or onResult with a
 * failure code (0 nothing to upload or no token, 1 token request failed, 2 an upload failed).
 */
interface UploadCallback {
    fun onResult(code: Int, msg: String?)
    fun onSuccess(urls: List<String>)
}
