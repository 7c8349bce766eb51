/*
 * Exposes whether the push banner should show, and records a user dismissal.
 */
package nl.pellatix.edition.domaindata.edition.domain.repository

import kotlinx.coroutines.flow.Flow

public interface EditionPushBannerRepository {
    public fun shouldShowPushBanner(): Flow<Boolean>
    public suspend fun markDismissedByUser()
}
