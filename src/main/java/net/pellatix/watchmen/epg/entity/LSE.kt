package net.pellatix.watchmen.epg.entity

/**
 * Loading, Success or Error: the state of a value that is loaded from the database or the EPG service.
 * Loading may carry the data cached so far.
 */
sealed class LSE<out T> {
    data class Loading<out T>(val body: T? = null) : LSE<T>()
    data class Success<out T>(val body: T) : LSE<T>()
    data class Error<out T>(val throwable: Throwable) : LSE<T>()
}
