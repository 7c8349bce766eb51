package nl.pellatix.common.extensions

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale

val localeNl = Locale("nl", "NL")

private val dayFormatter by lazy {
    SimpleDateFormat("yyyy MMM d", localeNl)
}

fun LocalDateTime.toDate(zoneId: ZoneId = ZoneId.systemDefault()): Date = Date.from(
    atZone(zoneId).toInstant()
)

/**
 * Compares year, month and day, so the same day in another year does not count as today.
 */
fun Date.isToday(): Boolean = dayFormatter.format(this) == dayFormatter.format(Calendar.getInstance().time)
