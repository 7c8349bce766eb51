package nl.garnolin.mcdpg.amalia.assets

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Formats strings for the accessibility content description of views.
 */
public class AmaliaContentDescriptionFormatter(
    private val stringProvider: StringProvider
) {
    /**
     * Format [millis] to duration description.
     */
    public fun formatDuration(millis: Long): String = formatDuration(
        millis.toDuration(DurationUnit.MILLISECONDS)
    )

    /**
     * Format [duration] to description.
     */
    public fun formatDuration(duration: Duration): String {
        // Whole hours, not a day component, so 26h 5m reads as 26 hours and 5 minutes.
        val hours = duration.inWholeHours
        val minutes = (duration.inWholeMinutes % 60).toInt()
        val seconds = (duration.inWholeSeconds % 60).toInt()
        // Fractions of a second are dropped: 1.9 s is described as 1 second.

        return formatDuration(hours, minutes, seconds)
    }

    /** Format [hours] hours, [minutes] minutes, and [seconds] seconds to description,
     * leaving out zero parts and joining the rest with ", ".
     */
    public fun formatDuration(
        hours: Long,
        minutes: Int,
        seconds: Int
    ): String {
        val hoursText = StringKey.Common.ContentDescription.Duration.Hours(hours.toInt())
        val minutesText = StringKey.Common.ContentDescription.Duration.Minutes(minutes)
        val secondsText = StringKey.Common.ContentDescription.Duration.Seconds(seconds)

        // A zero duration adds nothing and yields an empty string.
        return buildList {
            if (hours != 0L) add(hoursText)
            if (minutes != 0) add(minutesText)
            if (seconds != 0) add(secondsText)
        }.joinToString(separator = ", ", transform = stringProvider::invoke)
    }
}
