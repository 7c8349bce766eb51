/*
 * Writes log calls to Android's system log. Each level is mapped to a Log priority, and the
 * message goes through Log.println. When a throwable is given, its full stack trace is appended
 * after a newline.
 */
package com.q42.tolbaaken

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

object AndroidTolbaakenLogger : TolbaakenLogger {

    override fun log(level: TolbaakenLogLevel, tag: String, message: String, throwable: Throwable?) {
        Log.println(level.getAndroidLogPriority(), tag, message.formatMessage(throwable))
    }

    fun TolbaakenLogLevel.getAndroidLogPriority(): Int {
        return when (this) {
            TolbaakenLogLevel.Verbose -> Log.VERBOSE
            TolbaakenLogLevel.Debug -> Log.DEBUG
            TolbaakenLogLevel.Info -> Log.INFO
            TolbaakenLogLevel.Warn -> Log.WARN
            TolbaakenLogLevel.Error -> Log.ERROR
        }
    }

    fun String.formatMessage(throwable: Throwable?): String {
        return if (throwable != null) "$this\n${throwable.getStackTraceString()}" else this
    }

    fun Throwable.getStackTraceString(): String {
        // The 256-char capacity is only a starting size, and the buffer grows as needed.
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        printStackTrace(pw)
        // Flushed before reading, so no printed text is left in the writer.
        pw.flush()
        return sw.toString()
    }
}
