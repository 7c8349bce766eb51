package be.pellatix.podcast.extensions

import android.util.Log

/**
 * Logs [message] at debug level, tagged with the receiver's class name.
 */
fun Any.log(message: String) {
    Log.d(this::class.java.simpleName, message)
}

/**
 * Logs [message] and [throwable] at error level, tagged with the receiver's class name.
 */
fun Any.error(message: String, throwable: Throwable? = null) {
    Log.e(this::class.java.simpleName, message, throwable)
}
