package com.q42.tolbaaken

/**
 * Entry point of the logging core. Every call is handed to [logger]; while it is null, calls are
 * dropped silently, and the message lambdas are not even evaluated.
 *
 * The lambda forms take the message last, so it can be written as a trailing lambda:
 * `Tolbaaken.debug { "value: $value" }`. The string forms log a ready message.
 */
object Tolbaaken {
    var logger: TolbaakenLogger? = null

    inline fun verbose(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
        logger?.let { log(it, tag, message(), throwable, TolbaakenLogLevel.Verbose) }

    inline fun debug(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
        logger?.let { log(it, tag, message(), throwable, TolbaakenLogLevel.Debug) }

    inline fun info(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
        logger?.let { log(it, tag, message(), throwable, TolbaakenLogLevel.Info) }

    inline fun warn(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
        logger?.let { log(it, tag, message(), throwable, TolbaakenLogLevel.Warn) }

    inline fun error(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
        logger?.let { log(it, tag, message(), throwable, TolbaakenLogLevel.Error) }

    // Short names for the lambda forms.
    inline fun d(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
        debug(throwable, tag, message)

    inline fun i(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
        info(throwable, tag, message)

    inline fun w(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
        warn(throwable, tag, message)

    inline fun e(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
        error(throwable, tag, message)

    inline fun logE(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) =
        error(throwable, tag, message)

    inline fun log(
        level: TolbaakenLogLevel = TolbaakenLogLevel.Debug,
        throwable: Throwable? = null,
        tag: String? = null,
        message: () -> Any?,
    ) = logger?.let { log(it, tag, message(), throwable, level) }

    // String forms.
    fun d(message: String?, throwable: Throwable? = null, tag: String? = null) =
        log(message, throwable, TolbaakenLogLevel.Debug, tag)

    fun debug(message: String?, throwable: Throwable? = null, tag: String? = null) =
        log(message, throwable, TolbaakenLogLevel.Debug, tag)

    fun logD(message: String?) = log(message, null, TolbaakenLogLevel.Debug)

    fun i(message: String?, throwable: Throwable? = null, tag: String? = null) =
        log(message, throwable, TolbaakenLogLevel.Info, tag)

    fun info(message: String?, throwable: Throwable? = null, tag: String? = null) =
        log(message, throwable, TolbaakenLogLevel.Info, tag)

    fun w(message: String?, throwable: Throwable? = null, tag: String? = null) =
        log(message, throwable, TolbaakenLogLevel.Warn, tag)

    fun warn(message: String?, throwable: Throwable? = null, tag: String? = null) =
        log(message, throwable, TolbaakenLogLevel.Warn, tag)

    fun e(message: String?, throwable: Throwable? = null, tag: String? = null) =
        log(message, throwable, TolbaakenLogLevel.Error, tag)

    /** Throwable first, as in `Tolbaaken.e(exception, "what went wrong")`. */
    fun e(throwable: Throwable?, message: String?) =
        log(message, throwable, TolbaakenLogLevel.Error)

    fun error(message: String?, t: Throwable? = null, tag: String? = null) =
        log(message, t, TolbaakenLogLevel.Error, tag)

    fun logWithLevel(message: String?, level: TolbaakenLogLevel) = log(message, level)

    fun log(
        message: Any?,
        throwable: Throwable? = null,
        level: TolbaakenLogLevel = TolbaakenLogLevel.Debug,
        tag: String? = null,
    ) {
        logger?.let { log(it, tag, message, throwable, level) }
    }

    fun log(message: Any?, level: TolbaakenLogLevel) = log(message, null, level)

    fun log(message: Any?, level: TolbaakenLogLevel, throwable: Throwable?) = log(message, throwable, level)

    /**
     * Same as `log(message, level = ...)`; the message is a String here so that the two stay
     * apart for the compiler.
     */
    fun log(message: String?, logLevel: TolbaakenLogLevel) = log(message as Any?, null, logLevel)

    /**
     * Hands one line to [logger]. Without [customTag] the tag is the simple name of the calling
     * class, cut to the 23 characters Logcat allows.
     */
    fun log(
        logger: TolbaakenLogger,
        customTag: String?,
        message: Any?,
        throwable: Throwable?,
        level: TolbaakenLogLevel,
    ) {
        val tag = customTag?.trimTag() ?: tagFromStack()
        logger.log(level, tag, message.toString(), throwable)
    }

    private const val MAX_TAG_LENGTH = 23
    private val ANONYMOUS_CLASS = "(\\$\\d+)+$".toRegex()

    /** Classes of this logger and its adapters; their frames are skipped when naming the caller. */
    private val OWN_CLASSES = setOf(
        "com.q42.tolbaaken.Tolbaaken",
        "com.q42.tolbaaken.TolbaakenExtensionsKt",
        "timber.log.tolbaakenwrapper.Timber",
    )

    private fun String.trimTag() = if (length > MAX_TAG_LENGTH) substring(0, MAX_TAG_LENGTH) else this

    private fun tagFromStack(): String =
        Throwable().stackTrace
            .firstOrNull { element -> element.className.substringBefore('$') !in OWN_CLASSES }
            ?.className
            ?.replace(ANONYMOUS_CLASS, "")
            ?.substringAfterLast('.')
            ?.trimTag()
            ?: "Unknown"
}
