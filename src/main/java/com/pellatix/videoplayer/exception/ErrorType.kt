/*
 * Classifies errors by category and decides which categories are blocking.
 */
package com.pellatix.videoplayer.exception

enum class ErrorType (private val value: String) {
    Unknown("unknown"),
    ConnectionError("connection"),
    DeviceError("device"),
    PlayerError("player"),
    ContentError("content"),
    AdLoadError("adLoad"),
    AdError("adError");

    companion object {
        /**
         * Only the ad-related types are non-blocking. Any other type, including one added later,
         * counts as blocking.
         */
        fun isBlocking(type: ErrorType) = when (type) {
            AdLoadError -> false
            AdError -> false
            else -> true
        }
    }
}
