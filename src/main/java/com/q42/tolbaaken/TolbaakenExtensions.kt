package com.q42.tolbaaken

/*
 * Top-level shorthands for the lambda forms of [Tolbaaken], for classes that log a lot. Each one
 * is dropped while Tolbaaken.logger is null.
 */

inline fun d(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
    Tolbaaken.debug(throwable, tag, message)

inline fun logd(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
    Tolbaaken.debug(throwable, tag, message)

inline fun logDebug(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
    Tolbaaken.debug(throwable, tag, message)

inline fun tlog(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
    Tolbaaken.debug(throwable, tag, message)

inline fun logi(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
    Tolbaaken.info(throwable, tag, message)

inline fun logw(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
    Tolbaaken.warn(throwable, tag, message)

inline fun warn(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
    Tolbaaken.warn(throwable, tag, message)

inline fun loge(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
    Tolbaaken.error(throwable, tag, message)

inline fun logError(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
    Tolbaaken.error(throwable, tag, message)

/** Logs at the given [level]: `tolog(TolbaakenLogLevel.Warn) { "..." }`. */
inline fun tolog(level: TolbaakenLogLevel, throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
    Tolbaaken.log(level, throwable, tag, message)

/** Runs [block] with [Tolbaaken] as receiver: `tolbaaken { log("done", Debug) }`. */
inline fun tolbaaken(block: Tolbaaken.() -> Unit) = Tolbaaken.block()

/** Logs [message] at info level straight to this logger: `Tolbaaken.logger?.logI(message = "...")`. */
fun TolbaakenLogger.logI(message: Any?, tag: String? = null) =
    Tolbaaken.log(this, tag, message, null, TolbaakenLogLevel.Info)

/*
 * Logging straight to a logger, mostly as `Tolbaaken.logger?.log(...)`. The tag is the calling
 * class unless given.
 */

fun TolbaakenLogger.log(
    message: Any?,
    level: TolbaakenLogLevel = TolbaakenLogLevel.Debug,
    tag: String? = null,
    throwable: Throwable? = null,
) = Tolbaaken.log(this, tag, message, throwable, level)

/** Same as `log(message, level = ...)`, for callers that name the level `logLevel`. */
fun TolbaakenLogger.log(message: String?, logLevel: TolbaakenLogLevel) =
    Tolbaaken.log(this, null, message, null, logLevel)

/** The order of Tolbaaken.log(logger, tag, message, throwable, level), without the logger. */
fun TolbaakenLogger.log(tag: String?, message: Any?, throwable: Throwable?, level: TolbaakenLogLevel) =
    Tolbaaken.log(this, tag, message, throwable, level)

inline fun TolbaakenLogger.log(
    level: TolbaakenLogLevel,
    tag: String? = null,
    throwable: Throwable? = null,
    message: () -> Any?,
) = Tolbaaken.log(this, tag, message(), throwable, level)
