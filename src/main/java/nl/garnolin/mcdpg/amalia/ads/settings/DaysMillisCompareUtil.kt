/*
 * Checks whether two millisecond timestamps lie more than a given number of days apart.
 */
package nl.garnolin.mcdpg.amalia.ads.settings

private const val DAY_MILLIS = 24 * 60 * 60 * 1_000L

internal fun isMoreThanDaysCount(days: Int, dateBefore: Long, dateAfter: Long): Boolean {
    return dateAfter - dateBefore > days * DAY_MILLIS
}
