package nl.pellatix.domain.cnv.pdf.data.enity

import java.util.Calendar
import java.util.Date

/**
 * Uses the device's default time zone, so the same instant can fall on a different day elsewhere.
 */
fun Long.toPublicationDate(): PublicationDate {
    val calendar = Calendar.getInstance()
    calendar.time = Date(this)
    val year = calendar[Calendar.YEAR]
    // Calendar.MONTH is zero-based, so March (2) becomes 3 here.
    val month = calendar[Calendar.MONTH] + 1
    val day = calendar[Calendar.DAY_OF_MONTH]
    return PublicationDate(
        year = year,
        month = month,
        day = day,
    )
}

fun Date.toPublicationDate(): PublicationDate {
    return time.toPublicationDate()
}

fun PublicationDate.toDate(): Date {
    val calendar = Calendar.getInstance()
    calendar.clear()
    // Only year, month and day are set. The hour, minute, second and millisecond are cleared to
    // midnight, so two calls for the same date give the same value.
    calendar[year, month - 1] = day
    return calendar.time
}

/**
 * Inherits toDate's midnight time of day, so equal dates give equal longs.
 */
fun PublicationDate.toLong(): Long {
    return toDate().time
}
