/*
 * Converts the moment into the device's zone before counting, so the label depends on local
 * calendar dates rather than 24-hour spans. The result is a ViewDataString that mixes raw text
 * with string resources, left for the view layer to resolve.
 */
package nl.pellatix.edition.foundation.date

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.viewdata.MultiString
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Writes a moment's time relative to today: the time alone for today, "Gisteren 10:30" and
 * "Eergisteren 10:30" for the two days before, else the date and time ("24 okt. 10:30").
 */
class RelativeDateTimeFormatter @Inject constructor(
    private val brand: DpgBrand,
) {
    private val locale: Locale = Locale.forLanguageTag("nl-NL")
    private val time = DateTimeFormatter.ofPattern("HH:mm", locale)
    private val date = DateTimeFormatter.ofPattern("d MMM", locale)

    operator fun invoke(dateTime: ZonedDateTime): ViewDataString {
        val local = dateTime.withZoneSameInstant(ZoneId.systemDefault())
        // Counts whole calendar days between the two local dates: 23:50 yesterday against 00:10
        // today gives 1, so a moment 20 minutes old is still labelled as yesterday. A moment in a
        // later day gives a negative count and falls to the else branch.
        val days = ChronoUnit.DAYS.between(local.toLocalDate(), LocalDate.now(ZoneId.systemDefault()))
        val timeText = RawString(local.format(time))
        return when (days) {
            0L -> timeText
            1L -> MultiString(" ", listOf(ResourceString(R.string.Date_yesterday), timeText))
            2L -> MultiString(" ", listOf(ResourceString(R.string.Date_dayBeforeYesterday), timeText))
            else -> RawString("${local.format(date)} ${local.format(time)}")
        }
    }
}
