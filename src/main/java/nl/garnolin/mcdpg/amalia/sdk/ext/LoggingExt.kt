/*
 * Internal log helpers prefix each message with a tag built from a stack-frame location, a running
 * call counter and an optional caller tag. Everything is gated by loggingEnabled, and only the
 * ERROR branch hands its text to Log.e under AmaliaSDK.
 */
package nl.garnolin.mcdpg.amalia.sdk.ext

import android.util.Log

private val loggingEnabled = false
private var clickableTagsEnabled = true
private var counterEnabled = true
private var counter = 0

@Suppress("MagicNumber")
private fun createTag(tag: Any?, stackTraceIndex: Int): String {
    var myTag = ""
    if (clickableTagsEnabled) Thread.currentThread().stackTrace[stackTraceIndex].let {
        myTag += "(${it.fileName}:${it.lineNumber})"
    }
    if (counterEnabled) {
        myTag += "($counter)"
    }
    if (tag != null) {
        myTag += "[$tag]"
    }
    myTag += ": "
    return myTag
}

@Suppress("MagicNumber")
internal fun Any.log(msg: Any?, level: LogLevel = LogLevel.ERROR) = log(null, msg, level, 6)

internal fun Any.log(
    tag: Any?,
    msg: Any?,
    level: LogLevel = LogLevel.ERROR,
    @Suppress("MagicNumber") stackTraceIndex: Int = 6
) {
    if (loggingEnabled) {
        // The counter increments before the tag is built, so the first message shows (1).
        counter++
        when (level) {
            // Info and debug messages are only formatted, never written out
            LogLevel.INFO -> "${createTag(tag, stackTraceIndex)}$msg"
            LogLevel.DEBUG -> "${createTag(tag, stackTraceIndex)}$msg"
            LogLevel.ERROR -> Log.e("AmaliaSDK", createTag(tag, stackTraceIndex) + msg)
        }
    }
}
