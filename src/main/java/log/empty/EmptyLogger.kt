/*
 * Implements LogPrinter with methods that do nothing, so any message sent through it is discarded.
 * Each of its 23 overrides ignores both the message and the vararg arguments, though the caller
 * still packs those arguments into an array.
 */
package log.empty

import logging.LogPrinter

/**
 * Open, so a subclass can override only the levels it wants to print and leave the rest silent.
 */
open class EmptyLogger : LogPrinter {

    /**
     * Null messages are accepted and ignored like any other.
     */
    override fun logVerbose(msg: String?, vararg objects: Any?) {}
    override fun logDebug(msg: String?, vararg objects: Any?) {}
    override fun logDebugTagged(msg: String?, vararg objects: Any?) {}
    override fun logDetail(msg: String?, vararg objects: Any?) {}
    override fun logFine(msg: String?, vararg objects: Any?) {}
    override fun logFinest(msg: String?, vararg objects: Any?) {}
    override fun logHint(msg: String?, vararg objects: Any?) {}
    override fun logOutput(msg: String?, vararg objects: Any?) {}
    override fun logSevere(msg: String?, vararg objects: Any?) {}
    override fun logAlert(msg: String?, vararg objects: Any?) {}
    override fun logBanner(msg: String?, vararg objects: Any?) {}
    override fun logCaution(msg: String?, vararg objects: Any?) {}
    override fun logLevelL(msg: String?, vararg objects: Any?) {}
    override fun logMessage(msg: String?, vararg objects: Any?) {}
    override fun logNotice(msg: String?, vararg objects: Any?) {}
    override fun logNoticeTagged(msg: String?, vararg objects: Any?) {}
    override fun logPrint(msg: String?, vararg objects: Any?) {}
    override fun logQuiet(msg: String?, vararg objects: Any?) {}
    override fun logRecord(msg: String?, vararg objects: Any?) {}
    override fun logStatus(msg: String?, vararg objects: Any?) {}
    override fun logTrace(msg: String?, vararg objects: Any?) {}
    override fun logTraceTagged(msg: String?, vararg objects: Any?) {}
    override fun logZero(msg: String?, vararg objects: Any?) {}
}
