/*
 * Wraps a count of seconds as a DurationUnit, converting it to milliseconds and formatting it as a
 * localized duration string chosen by its size.
 */
package net.pellatix.watchmen.epg.entity

import android.content.Context
import java.util.concurrent.TimeUnit
import net.pellatix.watchmen.epg.R

@JvmInline
value class Seconds(val value: Long) : DurationUnit {
    override fun toMilliseconds(): Long {
        return TimeUnit.SECONDS.toMillis(value)
    }

    internal fun format(context: Context): String? {
        val totalMinutes = TimeUnit.SECONDS.toMinutes(value)
        return when {
            // Zero or negative durations give null instead of text.
            value <= 0 -> {
                null
            }
            value in 1..60 -> {
                context.getString(R.string.epg_details_duration_less_than_a_minute)
            }
            // From 61 seconds up to one hour inclusive, show whole minutes, truncated: 150 s gives
            // 2 and 3600 s gives 60.
            value in 61..TimeUnit.HOURS.toSeconds(1) -> {
                context.getString(
                    R.string.epg_details_duration_minutes_format,
                    TimeUnit.SECONDS.toMinutes(value))
            }
            else -> {
                // Past an hour, total minutes split into hours and remainder: 5430 s is 90
                // minutes, giving 1 and 30.
                context.getString(
                    R.string.epg_details_duration_hours_minutes_format,
                    TimeUnit.MINUTES.toHours(totalMinutes),
                    totalMinutes % 60)
            }
        }
    }
}
