/*
 * Turns instants into yyyyMMdd day ids using the SDK's format locale; getToday is simply getDayId
 * applied to the current clock time.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.provider

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import java.text.SimpleDateFormat
import java.util.Date

class DayIdProvider(
    private val sdkSettings: AmaliaSdkSettings,
) {
    companion object {
        private const val DATE_PATTERN = "yyyyMMdd"
    }

    fun getToday(): String {
        return getDayId(System.currentTimeMillis())
    }

    fun getDayId(utcMillis: Long): String {
        // Each call builds a new formatter, so no SimpleDateFormat state is shared between calls.
        // The day follows the default time zone, not UTC.
        return SimpleDateFormat(DATE_PATTERN, sdkSettings.formatLocale).format(Date(utcMillis))
    }
}
