package nl.garnolin.mcdpg.amalia.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds

/**
 * Extension method for converting an [Long] value from milliseconds to seconds
 */
internal fun Long.toSeconds(): Double = this / 1000.0

/**
 * Extension method for converting an [Long] value from milliseconds to minutes
 */
internal fun Long.toMinutes(): Int = (this.toSeconds() / 60.0).toInt()

/**
 * Extension method for converting an [Long] value from milliseconds to format "HH:mm:ss"
 */
internal fun Long.toHHmSS(): String {
    var ms = this.toDouble()

    return if (ms == 0.0) {
        "0:00"
    } else {
        // Rounds to whole seconds first, so 59,600 ms shows as "1:00", not "0:59".
        ms = this.toSeconds().roundToInt().toDouble()

        val hours = floor(ms / 3600)
        val minutes = floor((ms % 3600) / 60)
        // Example: 3,725,000 ms gives 1 h, 2 min, 5 s and prints "1:02:05". The hour part is
        // omitted when zero.
        val seconds = floor((ms % 3600) % 60)

        (if (hours > 0) "${hours.toInt()}:${if (minutes < 10) "0" else ""}" else "") +
            "${minutes.toInt()}:${if (seconds < 10) "0" else ""}${seconds.toInt()}"
    }
}

/**
 * Extension method for converting an [Long] value from milliseconds to a date string in format "d MMM yyyy"
 *
 * @param locale current locale
 */
internal fun Long.toDisplayDateString(locale: Locale): String = SimpleDateFormat("d MMM yyyy", locale).format(Date(this))

/**
 * Extension method for converting an [Long] value from milliseconds to a time string in format `h:mm:ss` or `m:ss`
 * @param locale current locale
 * @return the formatted time value
 */
internal fun Long.formatAsTime(locale: Locale): String {
    val duration = this.milliseconds
    // Whole hours are not capped at a day, so 90,061,000 ms prints "25:01:01". Seconds are
    // truncated here rather than rounded.
    val hours = duration.inWholeHours
    val minutes = duration.inWholeMinutes % 60
    val seconds = duration.inWholeSeconds % 60

    return if (hours > 0) {
        String.format(locale, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(locale, "%d:%02d", minutes, seconds)
    }
}
