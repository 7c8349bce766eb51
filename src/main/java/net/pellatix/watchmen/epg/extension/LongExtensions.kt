package net.pellatix.watchmen.epg.extension

import java.util.Calendar

/**
 * A calendar set to these epoch milliseconds.
 */
fun Long.toCalendar(): Calendar = Calendar.getInstance().apply { timeInMillis = this@toCalendar }
