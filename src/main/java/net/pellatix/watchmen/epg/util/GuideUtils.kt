/*
 * Converts guide times in milliseconds to pixel offsets and back, scaled by the shared
 * widthPerHour, which callers must set before converting.
 */
package net.pellatix.watchmen.epg.util

import java.util.concurrent.TimeUnit

import net.pellatix.watchmen.epg.entity.Milliseconds

object GuideUtils {

    // number of pixels per hour of programme duration
    var widthPerHour: Int = 0
    private val HOURS_IN_MS = TimeUnit.HOURS.toMillis(1)

    fun millisecondsToPixel(startMillis: Milliseconds, endMillis: Milliseconds): Int {
        // Converting each endpoint before subtracting lets the widths of adjacent programmes add
        // up exactly despite truncation.
        return millisecondsToPixel(endMillis) - millisecondsToPixel(startMillis)
    }

    fun millisecondsToPixel(ms: Milliseconds) =
        ((ms.value * widthPerHour) / HOURS_IN_MS).toInt()

    fun pixelToMilliseconds(pixels: Int) =
        Milliseconds((pixels * HOURS_IN_MS) / widthPerHour)

}
