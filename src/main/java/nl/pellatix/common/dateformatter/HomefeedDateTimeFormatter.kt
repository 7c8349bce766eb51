package nl.pellatix.common.dateformatter

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

import nl.pellatix.common.extensions.isToday
import nl.pellatix.common.extensions.localeNl
import nl.pellatix.common.extensions.toDate

private val hoursFormatter by lazy {
    SimpleDateFormat("H:mm", localeNl)
}

private val plainDateFormatter by lazy {
    SimpleDateFormat("dd-M-yyyy", localeNl)
}

/**
 * Parses a string to a formatted date string if possible, returns the input string if not possible
 * @param time String to parse
 * @param label Optional suffix string
 * @return Parsed date if possible, the original string if not possible
 */
fun parseDate(time: String, label: String?):
        String = parseISO8601ToUserDefault(time)?.toDate()?.let { date ->
    parseToTimelineTimeFormat(date, label)
} ?: time

/**
 * Parses a string to a LocalDateTime if possible
 */
fun parseISO8601ToUserDefault(date: String?): LocalDateTime? = try {
    // The text must carry an offset or zone; without one, or on null, parsing throws and this
    // returns null.
    OffsetDateTime.parse(date, DateTimeFormatter.ISO_DATE_TIME)
        .atZoneSameInstant(ZoneId.systemDefault())
        .toLocalDateTime()
} catch (exception: Exception) {
    null
}

/**
 * Null input gives null; otherwise converts in the device's default zone.
 */
fun parseMillisecondsToLocalDateTime(milliseconds: Long?): LocalDateTime? {
    if (milliseconds == null) return null
    return Instant.ofEpochMilli(milliseconds).atZone(ZoneId.systemDefault()).toLocalDateTime()
}

/**
 * Today gives the hour plus label, e.g. "9:05 label" (hour not zero-padded); a null label leaves a
 * trailing space. Other days give day-month-year with only the day padded.
 */
fun parseToTimelineTimeFormat(date: Date, label: String?): String? {
    return try {
        if (date.isToday()) {
            "${hoursFormatter.format(date)} ${label ?: ""}"
        } else {
            plainDateFormatter.format(date)
        }
    } catch (ex: Exception) {
        // Returning null makes parseDate fall back to the raw input string.
        ex.printStackTrace()
        null
    }
}
