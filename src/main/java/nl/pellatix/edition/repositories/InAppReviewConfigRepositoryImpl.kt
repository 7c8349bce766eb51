/*
 * Decides whether the in-app review dialog may appear, using config values and day counters
 * delegated to the injected sources. It refuses users for whom it is disabled, and logged-out
 * users when onlyShowToLoggedInUsers is set. Otherwise it measures from the last showing if there
 * was one, or from first usage if not.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.edition.repositories.authorisation.OidcRepository
import javax.inject.Inject

internal class InAppReviewConfigRepositoryImpl @Inject constructor(
    private val inAppReviewJulianDaysDataSource: InAppReviewJulianDaysDataSource,
    inAppReviewConfigValuesRepository: InAppReviewConfigValuesRepository,
    private val oidcRepository: OidcRepository,
) : InAppReviewConfigRepository,
    InAppReviewConfigValuesRepository by inAppReviewConfigValuesRepository,
    InAppReviewJulianDaysDataSource by inAppReviewJulianDaysDataSource {

    override fun shouldTriggerInAppReviewDialog(): Boolean {
        if (!enabledForThisUser) return false
        if (!oidcRepository.isLoggedIn() && onlyShowToLoggedInUsers) return false

        return if (shownBefore) {
            daysSinceLastShown >= repeatShowDelayDays
        } else {
            daysSinceFirstUsage >= initialShowDelayDays
        }
    }

    override fun requiredSectionsToScroll(): Int {
        return showAfterSectionScrolledAmountInEom.toInt()
    }

    override fun markShown() {
        markShownToday()
    }
}
