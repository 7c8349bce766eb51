package net.pellatix.watchmen.epg.extension

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Return the List of [Calendar]'s between two days; From Current Day to [to].
 * Note that [to] will be included on the list.
 *
 * @param to the last day of the list.
 */
fun Calendar.rangeList(to: Calendar): List<Calendar> =
    (0..daysBetween(to)).map { offset -> day.let { it.add(Calendar.DATE, offset.toInt()); it } }

/**
 * Return the number of days between [other] and [this].
 */
fun Calendar.daysBetween(other: Calendar): Long =
    Math.round((other.day.timeInMillis - day.timeInMillis).toDouble() / TimeUnit.DAYS.toMillis(1))

/**
 * A copy of this calendar set to the start of its day.
 */
val Calendar.day: Calendar
    get() = clone().let {
        // clone() returns Any, so the cast is needed; changes go to the copy and leave the
        // receiver untouched.
        it as Calendar
        // Clearing every time field makes two moments on the same date equal, so daysBetween
        // counts whole days.
        it.set(Calendar.HOUR_OF_DAY, 0)
        it.set(Calendar.MINUTE, 0)
        it.set(Calendar.SECOND, 0)
        it.set(Calendar.MILLISECOND, 0)
        it
    }
