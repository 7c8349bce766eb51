/*
 * Holds a one-minute window, started by setRefreshBackoff, during which a refresh is refused. The
 * only state is an in-memory expiry in epoch milliseconds.
 */
package net.pellatix.pipoidcsdk.repository

import java.util.Date

internal class RefreshBackoffManager() {

    /**
     * A value of 0 means no backoff, because any current time is past it.
     */
    var backoffExpiry: Long = 0

    fun setRefreshBackoff(now: Long = System.currentTimeMillis()): Date {
        // 1 minute
        val duration = 60 * 1000
        backoffExpiry = now + duration
        return Date(backoffExpiry)
    }

    fun getRefreshBackoffStatus(now: Long = System.currentTimeMillis()): RefreshBackoffResult {
        // Setting the backoff at now=1000 gives an expiry of 61000. A check at 60999 returns
        // RefreshBackoff, and a check at 61000 returns RefreshAllowed.
        return if (now < backoffExpiry) {
            RefreshBackoffResult.RefreshBackoff(Date(backoffExpiry))
        } else {
            RefreshBackoffResult.RefreshAllowed
        }
    }

    fun clearRefreshBackoff() {
        backoffExpiry = 0
    }
}
