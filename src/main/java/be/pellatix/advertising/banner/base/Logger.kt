/*
 * Global logging, off until setLogEnabled(true) is called. Under tests, which are detected from
 * the call stack, both levels print to stdout; otherwise only warn reaches Logcat.
 */
package be.pellatix.advertising.banner.base

import android.util.Log

private var isLogEnabled = false

fun setLogEnabled(isLogEnabled: Boolean) {
    // The qualified name reaches the top-level property, which the parameter of the same name
    // shadows.
    be.pellatix.advertising.banner.base.isLogEnabled = isLogEnabled
}

fun isJUnitTest(): Boolean {
    return Thread.currentThread().stackTrace.any {
        it.className.startsWith("io.kotest.") || it.className.endsWith("Test")
    }
}

fun log(message: Any) {
    if (isLogEnabled) {
        if (isJUnitTest()) {
            testLog("debug", message)
        }
    }
}

fun warn(message: Any, exception: Throwable? = null) {
    if (isLogEnabled) {
        if (isJUnitTest()) {
            testLog("warn", message)
        } else {
            Log.w("TAR.GET()", "$message", exception)
        }
    }
}

private fun testLog(level: String, message: Any?) {
    println("$level: $message")
}
