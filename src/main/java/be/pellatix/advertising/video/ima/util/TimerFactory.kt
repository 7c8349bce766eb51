/*
 * Hands out a new java.util.Timer on every call to create.
 */
package be.pellatix.advertising.video.ima.util

import java.util.Timer

object TimerFactory {
    fun create(): Timer {
        return Timer()
    }
}
