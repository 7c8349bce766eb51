/*
 * Covers three session-check outcomes; the logged-in and expired cases keep the last known
 * userinfo, and expired also carries a date.
 */
package net.pellatix.pipoidcsdk.model

import java.util.Date

sealed interface CheckSessionResult {

    data object LoggedOut : CheckSessionResult

    data class LoggedIn(
        val lastKnowUserinfo: Userinfo
    ) : CheckSessionResult

    data class Expired(
        val expiredSince: Date,
        val lastKnowUserinfo: Userinfo
    ) : CheckSessionResult
}
