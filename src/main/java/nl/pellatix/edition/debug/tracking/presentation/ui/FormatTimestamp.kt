package nl.pellatix.edition.debug.tracking.presentation.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Takes epoch milliseconds and formats them in the device's default time zone and locale.
 */
fun formatTimestamp(timestamp: Long): String {
    val date = Date(timestamp)
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
}
