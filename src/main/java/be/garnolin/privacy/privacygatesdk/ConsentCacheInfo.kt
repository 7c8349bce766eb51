package be.garnolin.privacy.privacygatesdk

import java.util.Date

/**
 * What the consent cache holds: whether the stored consent is valid, until when it may be used
 * and whether it was given by a signed-in user.
 */
internal data class ConsentCacheInfo(
    val hasValidConsent: Boolean,
    val cacheExpirationDate: Date?,
    val isAuthenticatedConsent: Boolean,
) {
    /** True while the cache holds a valid consent that has not expired at [now]. */
    fun isUsable(now: Date = Date()): Boolean =
        hasValidConsent && cacheExpirationDate?.after(now) == true
}
