/*
 * A two-way callback: request data on success, or a code and message on failure.
 */
package app.live.mic

/** Result of a mic, seat, blacklist, control or lover-room request. */
interface MicListener {
    fun onSuccess(data: Any?)
    fun onError(code: Int, message: String?)
}
