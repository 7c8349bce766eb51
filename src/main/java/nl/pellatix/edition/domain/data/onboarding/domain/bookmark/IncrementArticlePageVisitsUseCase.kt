/*
 * Bumps the stored article page visit count, which the page visit bookmark check compares against
 * its threshold of 10.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.bookmark

import javax.inject.Inject
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository

class IncrementArticlePageVisitsUseCase @Inject constructor(
    private val featureOnboardingRepository: FeatureOnboardingRepository,
) {
    suspend operator fun invoke() {
        featureOnboardingRepository.incrementArticlePageVisits()
    }
}
