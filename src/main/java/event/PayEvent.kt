package event

/** A payment's outcome, posted on EventBus: channel 1 = Alipay, 2 = WeChat; status 1 paid, 2 failed, 3 cancelled. */
data class PayEvent(val channel: Int, val status: Int, val msg: String?)
