package nl.pellatix.edition.foundation.date

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * Reads the backend's date-time texts (ISO-8601, with or without offset; a plain date for papers)
 * and writes them in Dutch for the screens. A text without an offset is taken as UTC; every
 * result is in the device's zone.
 */
object DateTimeUtil {

    private val locale: Locale = Locale.forLanguageTag("nl-NL")
    private val dayAndMonth = DateTimeFormatter.ofPattern("d MMMM", locale)
    private val dayInMonthAndYear = DateTimeFormatter.ofPattern("d MMMM yyyy", locale)
    private val dayInMonthAndYearWithTime = DateTimeFormatter.ofPattern("d MMMM yyyy, HH:mm", locale)
    private val dayOfTheWeek = DateTimeFormatter.ofPattern("EEEE", locale)
    private val weekdayAndMonth = DateTimeFormatter.ofPattern("EEEE d MMMM", locale)

    /** The text as a date-time in the device's zone. */
    fun String.fromUtcToSystemZone(): ZonedDateTime = parse(this)

    fun isToday(date: String): Boolean = parse(date).toLocalDate() == LocalDate.now(ZoneId.systemDefault())

    /** "24 oktober". */
    fun toDayAndMonth(date: String): String = parse(date).format(dayAndMonth)

    /** "24 oktober 2024". */
    fun toDayInMonthAndYear(date: String): String = parse(date).format(dayInMonthAndYear)

    /** "24 oktober 2024, 10:30". */
    fun toDayInMonthAndYearWithTime(date: String): String = parse(date).format(dayInMonthAndYearWithTime)

    /** "donderdag". */
    fun toDayOfTheWeek(date: String): String = parse(date).format(dayOfTheWeek)

    /** "donderdag 24 oktober". */
    fun toWeekdayAndMonth(date: String): String = parse(date).format(weekdayAndMonth)

    private fun parse(text: String): ZonedDateTime {
        val zone = ZoneId.systemDefault()
        return try {
            ZonedDateTime.parse(text).withZoneSameInstant(zone)
        } catch (e: DateTimeParseException) {
            try {
                OffsetDateTime.parse(text).atZoneSameInstant(zone)
            } catch (e: DateTimeParseException) {
                try {
                    LocalDateTime.parse(text).atZone(ZoneOffset.UTC).withZoneSameInstant(zone)
                } catch (e: DateTimeParseException) {
                    LocalDate.parse(text.take(10)).atStartOfDay(zone)
                }
            }
        }
    }
}
