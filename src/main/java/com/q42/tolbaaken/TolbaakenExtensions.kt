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
