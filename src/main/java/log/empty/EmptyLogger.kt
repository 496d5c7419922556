package log.empty

import logging.LogPrinter

/**
 * Every method ignores its arguments, so this printer can stand in wherever logging should produce
 * nothing. It is open so a subclass can override just the levels it wants.
 */
open class EmptyLogger : LogPrinter {

    override fun logVerbose(i: String?, vararg objects: Any?) {}
    override fun logDebug(i: String?, vararg objects: Any?) {}
    override fun logDebugTagged(i: String?, vararg objects: Any?) {}
    override fun logDetail(i: String?, vararg objects: Any?) {}
    override fun logFine(i: String?, vararg objects: Any?) {}
    override fun logFinest(i: String?, vararg objects: Any?) {}
    override fun logHint(i: String?, vararg objects: Any?) {}
    override fun logOutput(i: String?, vararg objects: Any?) {}
    override fun logSevere(i: String?, vararg objects: Any?) {}
    override fun logAlert(i: String?, vararg objects: Any?) {}
    override fun logBanner(i: String?, vararg objects: Any?) {}
    override fun logCaution(i: String?, vararg objects: Any?) {}
    override fun logLevelL(i: String?, vararg objects: Any?) {}
    override fun logMessage(i: String?, vararg objects: Any?) {}
    override fun logNotice(i: String?, vararg objects: Any?) {}
    override fun logNoticeTagged(i: String?, vararg objects: Any?) {}
    override fun logPrint(i: String?, vararg objects: Any?) {}
    override fun logQuiet(i: String?, vararg objects: Any?) {}
    override fun logRecord(i: String?, vararg objects: Any?) {}
    override fun logStatus(i: String?, vararg objects: Any?) {}
    override fun logTrace(i: String?, vararg objects: Any?) {}
    override fun logTraceTagged(i: String?, vararg objects: Any?) {}
    override fun logZero(i: String?, vararg objects: Any?) {}
}
