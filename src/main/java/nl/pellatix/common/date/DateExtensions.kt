package nl.pellatix.common.date

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * True when this date falls after the end of tomorrow in [timeZone]: today and tomorrow are not
 * later than tomorrow, the day after is.
 */
fun Date.isLaterThanTomorrow(timeZone: TimeZone = TimeZone.getDefault()): Boolean {
    val startOfDayAfterTomorrow = Calendar.getInstance(timeZone).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_MONTH, 2)
    }
    return !before(startOfDayAfterTomorrow.time)
}
