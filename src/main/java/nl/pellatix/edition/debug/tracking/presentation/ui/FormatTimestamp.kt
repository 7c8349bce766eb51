/*
 * Formats epoch milliseconds as a local-time "yyyy-MM-dd HH:mm:ss" string in the device's default
 * locale.
 */
package nl.pellatix.edition.debug.tracking.presentation.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Long.formatTimestamp(): String {
    val date = Date(this)
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
}
