/*
 * Keeps the in-app review day counters in SharedPreferences as local Julian day numbers, using -1
 * to mean a day was never stored. The first-usage day is written lazily on first read.
 * markShownToday stores today's day. The derived properties subtract these stored days from
 * today's day.
 */
package nl.pellatix.edition.repositories

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.TimeZone
import javax.inject.Inject

internal class InAppReviewJulianDaysDataSourceImpl @Inject constructor(private val preferences: SharedPreferences) :
    InAppReviewJulianDaysDataSource {

    override fun markShownToday() {
        preferences.edit {
            putInt("review_last_shown_day", currentDay)
        }
    }

    private fun SharedPreferences.getReviewFirstInitDay(): Int {
        val day = getInt("review_first_init_day", -1)
        // Any value from 0 up counts as stored. The first read saves today, so daysSinceFirstUsage
        // starts at 0.
        if (day > -1) return day

        val currentDay = currentDay
        edit {
            putInt("review_first_init_day", currentDay)
        }
        return currentDay
    }

    private val firstUsageDay
        get() = preferences.getReviewFirstInitDay()

    private val currentDay: Int
        get() {
            return getJulianDay(System.currentTimeMillis())
        }

    private val lastKnownDayShown: Int
        get() {
            return preferences.getInt("review_last_shown_day", -1)
        }

    override val daysSinceFirstUsage: Int
        get() {
            return currentDay - firstUsageDay
        }

    override val daysSinceLastShown: Int
        get() {
            // Before any showing this subtracts -1, which gives a large value, so callers check
            // shownBefore first.
            return currentDay - lastKnownDayShown
        }

    override val shownBefore: Boolean
        get() {
            return lastKnownDayShown != -1
        }

    companion object {

        private const val MILLIS_IN_DAY = 1000L * 60 * 60 * 24

        // Julian day number of the Unix epoch (1970-01-01)
        private const val UNIX_EPOCH_JULIAN_DAY = 2440588

        /**
         * Convert epoch millis to Julian day.
         *
         * @param millis    epoch millis
         * @param offsetMillis  TimeZone offset at that time.
         * @return Julian day
         */
        fun getJulianDay(
            millis: Long,
            offsetMillis: Long = TimeZone.getDefault().getOffset(millis).toLong(),
        ): Int {
            // Adding the zone offset moves the day boundary to local midnight. For example, 23:30
            // UTC in a zone one hour ahead counts as the next day.
            val millisLocal = millis + offsetMillis

            // Convert to day
            val days = millisLocal / MILLIS_IN_DAY
            // Long division truncates toward zero, so negative local times are floored by hand.
            // For example, -1 ms gives days 0, which becomes -1, the day before the epoch.
            val julianDay =
                if (millisLocal < 0 && millisLocal % MILLIS_IN_DAY != 0L) {
                    // For negative days, subtract a day.
                    days - 1
                } else {
                    days
                }
            return (julianDay + UNIX_EPOCH_JULIAN_DAY).toInt()
        }
    }
}
