package logging

/** A log sink with one method per level; each takes a message and its arguments. */
interface LogPrinter {
    fun logVerbose(i: String?, vararg objects: Any?)
    fun logDebug(i: String?, vararg objects: Any?)
    fun logDebugTagged(i: String?, vararg objects: Any?)
    fun logDetail(i: String?, vararg objects: Any?)
    fun logFine(i: String?, vararg objects: Any?)
    fun logFinest(i: String?, vararg objects: Any?)
    fun logHint(i: String?, vararg objects: Any?)
    fun logOutput(i: String?, vararg objects: Any?)
    fun logSevere(i: String?, vararg objects: Any?)
    fun logAlert(i: String?, vararg objects: Any?)
    fun logBanner(i: String?, vararg objects: Any?)
    fun logCaution(i: String?, vararg objects: Any?)
    fun logLevelL(i: String?, vararg objects: Any?)
    fun logMessage(i: String?, vararg objects: Any?)
    fun logNotice(i: String?, vararg objects: Any?)
    fun logNoticeTagged(i: String?, vararg objects: Any?)
    fun logPrint(i: String?, vararg objects: Any?)
    fun logQuiet(i: String?, vararg objects: Any?)
    fun logRecord(i: String?, vararg objects: Any?)
    fun logStatus(i: String?, vararg objects: Any?)
    fun logTrace(i: String?, vararg objects: Any?)
    fun logTraceTagged(i: String?, vararg objects: Any?)
    fun logZero(i: String?, vararg objects: Any?)
}
