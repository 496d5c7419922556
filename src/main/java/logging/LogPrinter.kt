/*
 * Sets out a logging contract of twenty-three level-named methods with one shared shape: a
 * nullable message followed by any number of nullable arguments. The interface formats, filters
 * and stores nothing, and each implementation decides how the arguments combine with the message.
 */
package logging

/** A log sink with one method per level; each takes a message and its arguments. */
interface LogPrinter {
    /**
     * Being vararg, each method takes arguments one by one from Kotlin, or a list of values or an
     * Object array from Java.
     */
    fun logVerbose(msg: String?, vararg objects: Any?)
    fun logDebug(msg: String?, vararg objects: Any?)
    fun logDebugTagged(msg: String?, vararg objects: Any?)
    fun logDetail(msg: String?, vararg objects: Any?)
    fun logFine(msg: String?, vararg objects: Any?)
    fun logFinest(msg: String?, vararg objects: Any?)
    fun logHint(msg: String?, vararg objects: Any?)
    fun logOutput(msg: String?, vararg objects: Any?)
    fun logSevere(msg: String?, vararg objects: Any?)
    fun logAlert(msg: String?, vararg objects: Any?)
    fun logBanner(msg: String?, vararg objects: Any?)
    fun logCaution(msg: String?, vararg objects: Any?)
    fun logLevelL(msg: String?, vararg objects: Any?)
    fun logMessage(msg: String?, vararg objects: Any?)
    fun logNotice(msg: String?, vararg objects: Any?)
    fun logNoticeTagged(msg: String?, vararg objects: Any?)
    fun logPrint(msg: String?, vararg objects: Any?)
    fun logQuiet(msg: String?, vararg objects: Any?)
    fun logRecord(msg: String?, vararg objects: Any?)
    fun logStatus(msg: String?, vararg objects: Any?)
    fun logTrace(msg: String?, vararg objects: Any?)
    fun logTraceTagged(msg: String?, vararg objects: Any?)
    fun logZero(msg: String?, vararg objects: Any?)
}
