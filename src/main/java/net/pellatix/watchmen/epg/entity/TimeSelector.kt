/*
 * Ties each radio-button id to a time window and builds the window's start and end Calendars.
 * from(id) finds the constant for a button id, and invoking a constant or calling getTime returns
 * its window as a start-to-end pair. Every window except NOW_AND_SOON works on clones of the given
 * day, so the caller's Calendar is left unchanged.
 */
package net.pellatix.watchmen.epg.entity

import java.util.Calendar
import net.pellatix.watchmen.epg.R

enum class TimeSelector(val id: Int) {

    NOW_AND_SOON(R.id.rbNowAndSoon),
    ALL(R.id.rbAll),
    MORNING(R.id.rbMorning),
    MIDDAY(R.id.rbMidday),
    EVENING(R.id.rbEvening);

    operator fun invoke(from: Calendar): Pair<Calendar, Calendar> = getTime(from)

    fun getTime(from: Calendar): Pair<Calendar, Calendar> = when (this) {
        TimeSelector.NOW_AND_SOON -> {
            // NOW_AND_SOON ignores from and uses the current clock, rounded down to the hour: at
            // 14:37 it spans 14:00 to 20:00.
            val now = Calendar.getInstance().apply {
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val to = Calendar.getInstance().apply {
                // Adding the hours before zeroing the minutes rolls past midnight: at 22:37 the
                // end becomes 04:00 the next day.
                add(Calendar.HOUR_OF_DAY, 6)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            now to to
        }
        TimeSelector.ALL -> {
            val start = from.clone() as Calendar
            start.apply {
                set(Calendar.HOUR_OF_DAY, 6)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            val end = from.clone() as Calendar
            end.apply {
                // ALL spans 06:00 of the given day to 06:00 the next; add rolls month and year
                // ends, so 31 December ends on 1 January.
                add(Calendar.DATE, 1)
                set(Calendar.HOUR_OF_DAY, 6)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            start to end
        }
        TimeSelector.MORNING -> {
            // MORNING and MIDDAY stay within the given day, 06:00 to 12:00 and 12:00 to 18:00.
            val start = from.clone() as Calendar
            start.apply {
                set(Calendar.HOUR_OF_DAY, 6)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            val end = from.clone() as Calendar
            end.apply {
                set(Calendar.HOUR_OF_DAY, 12)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            start to end
        }
        TimeSelector.MIDDAY -> {
            val start = from.clone() as Calendar
            start.apply {
                set(Calendar.HOUR_OF_DAY, 12)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            val end = from.clone() as Calendar
            end.apply {
                set(Calendar.HOUR_OF_DAY, 18)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            start to end
        }
        TimeSelector.EVENING -> {
            val start = from.clone() as Calendar
            start.apply {
                set(Calendar.HOUR_OF_DAY, 18)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            val end = from.clone() as Calendar
            end.apply {
                // EVENING runs from 18:00 to 06:00 the next day, ending where the next ALL window
                // starts.
                add(Calendar.DATE, 1)
                set(Calendar.HOUR_OF_DAY, 6)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            start to end
        }
    }

    companion object {
        /**
         * Matches the button id against each constant in declaration order; an unknown id throws
         * instead of returning null.
         */
        fun from(id: Int) = values().firstOrNull { it.id == id }
            ?: throw java.lang.IllegalArgumentException("$id is not a TimeSelector")
    }
}
