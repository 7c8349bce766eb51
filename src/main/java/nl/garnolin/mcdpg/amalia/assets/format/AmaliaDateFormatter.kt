package nl.garnolin.mcdpg.amalia.assets.format

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

object AmaliaDateFormatter {

    /**
     * Formats a date as a publish date
     *
     * @param date the date in milliseconds as long, or null
     * @return the formatted date string or null if the input date is null
     */
    fun formatPublishDate(
        date: Long?,
        stringProvider: StringProvider,
        locale: Locale
    ) = date
        ?.let { Instant.ofEpochMilli(it) }
        ?.atZone(ZoneId.systemDefault())
        ?.toLocalDate()
        ?.let { localDate ->
            val today = LocalDate.now()
            // LocalDate.now() also uses the system default zone, so "today" is the same calendar
            // day as the converted date.
            val yesterday = today.minusDays(1)
            // Today and yesterday must be checked before the same-year branch, which would
            // otherwise also match them.
            when {
                localDate == today -> stringProvider(StringKey.Common.Date.Today)
                localDate == yesterday -> stringProvider(StringKey.Common.Date.Yesterday)
                localDate.year == today.year -> {
                    localDate.format(DateTimeFormatter.ofPattern("d MMM", locale))
                }

                else -> {
                    // Dates from other years get a two-digit year, e.g. 5 March 2021 becomes "5
                    // Mar 21" in an English locale.
                    localDate.format(DateTimeFormatter.ofPattern("d MMM yy", locale))
                }
            }
        }
}
