/*
 * Names string resource ids; @JvmField makes each a plain static field for Java callers, with no
 * getter.
 */
package errors

import com.tvoaudio.ndq.R

/** The string resources of the errors the upload and pay code reports. */
object ErrorCodes {
    @JvmField val CLIENT_ERROR = R.string.error_client
    @JvmField val REQUEST_FAILED = R.string.error_request_failed
    @JvmField val UNKNOWN_ERROR = R.string.error_unknown
    @JvmField val UPLOAD_FAILED = R.string.error_upload_failed
    @JvmField val payCancel = R.string.pay_cancel
    @JvmField val payFailure = R.string.pay_failure
}
