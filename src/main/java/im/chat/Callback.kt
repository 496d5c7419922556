/*
 * A result listener whose data is untyped, so callers cast it.
 */
package im.chat

/**
 * Result of an IM call: onSuccess with what the call hands back, or onError with the IM error code.
 */
interface Callback {
    fun onSuccess(data: Any?)

    fun onError(code: Int, msg: String?)
}
