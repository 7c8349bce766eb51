/*
 * The answer to a backoff check: either a refresh is allowed now, or it is blocked until the given
 * expiry.
 */
package net.pellatix.pipoidcsdk.repository

import java.util.Date

sealed interface RefreshBackoffResult {
    data object RefreshAllowed : RefreshBackoffResult
    data class RefreshBackoff(val expiry: Date) : RefreshBackoffResult
}
