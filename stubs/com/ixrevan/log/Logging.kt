/*
 * Stand-in for the ID-verification SDK's logging package (vendor's `log` package, renamed
 * com.ixrevan.log; the SDK is not served by any registry). Lines go to logcat through
 * android.util.Log; the vendor's remote (Kibana) sink is an outside service, so typed loggers
 * write to logcat too, with the type in front of the tag.
 */
package com.ixrevan.log

import android.util.Log

/** Where a log line is meant to go. */
enum class LoggerType {
    LOGCAT,
    KIBANA,
}

/** A logger bound to a set of logger types. */
class TypedLogger internal constructor(private val types: Set<LoggerType>) {

    private fun prefixed(tag: String): String =
        if (types.isEmpty() || types == setOf(LoggerType.LOGCAT)) tag else "${types.joinToString("+")}/$tag"

    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        Log.e(prefixed(tag), msg, throwable)
    }

    fun error(tag: String, msg: String, throwable: Throwable? = null) = e(tag, msg, throwable)

    fun d(tag: String, msg: String, throwable: Throwable? = null) {
        Log.d(prefixed(tag), msg, throwable)
    }

    fun i(tag: String, msg: String, throwable: Throwable? = null) {
        Log.i(prefixed(tag), msg, throwable)
    }
}

/** The SDK's main logger. */
object Logger {
    internal val default = TypedLogger(setOf(LoggerType.LOGCAT))

    fun withTypes(vararg types: LoggerType): TypedLogger = TypedLogger(types.toSet())

    fun error(tag: String, msg: String, throwable: Throwable? = null) = default.e(tag, msg, throwable)
}

/** Access to loggers by type. */
object Loggers {
    fun forTypes(vararg types: LoggerType): TypedLogger = TypedLogger(types.toSet())
}

/** Log levels; the companion logs at a given level. */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR;

    companion object {
        fun e(tag: String, msg: String, throwable: Throwable? = null) = Logger.default.e(tag, msg, throwable)
    }
}

fun Logger.d(tag: String, msg: String, throwable: Throwable? = null) = default.d(tag, msg, throwable)

fun Logger.debug(tag: String, msg: String, throwable: Throwable? = null) = default.d(tag, msg, throwable)

fun Logger.info(tag: String, msg: String, throwable: Throwable? = null) = default.i(tag, msg, throwable)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Logger.error(tag: String, msg: String, throwable: Throwable? = null) = default.e(tag, msg, throwable)

fun LogLevel.Companion.debug(tag: String, msg: String, throwable: Throwable? = null) = Logger.default.d(tag, msg, throwable)

fun Loggers.logDebug(tag: String, msg: String, throwable: Throwable? = null) = Logger.default.d(tag, msg, throwable)

fun Loggers.logInfo(tag: String, msg: String, throwable: Throwable? = null) = Logger.default.i(tag, msg, throwable)

/** Log tag of an object: its class's simple name (the SDK's "SumSub" prefix is not kept). */
fun logTag(obj: Any): String = obj.javaClass.simpleName.ifEmpty { obj.javaClass.name }

/** Log tag of the receiver. */
val Any.logTag: String
    get() = logTag(this)

fun Any.tag(): String = logTag(this)

fun Any.tagOf(): String = logTag(this)

fun Any.snsLoggingTag(): String = logTag(this)
