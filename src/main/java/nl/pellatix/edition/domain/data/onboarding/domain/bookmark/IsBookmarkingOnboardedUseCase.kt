/*
 * Exposes the bookmarking onboarded flag as a flow so callers can react whenever it changes,
 * rather than reading it once.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.bookmark

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboarding
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository

class IsBookmarkingOnboardedUseCase @Inject constructor(
    private val featureOnboardingRepository: FeatureOnboardingRepository,
) {

    /**
     * Not suspending, unlike the other checks; values arrive when the returned flow is collected.
     */
    operator fun invoke(): Flow<Boolean> {
        return featureOnboardingRepository.isOnboardedFlow(FeatureOnboarding.Bookmarking)
    }
}
