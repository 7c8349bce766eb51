/*
 * Records that bookmarking onboarding has been shown, after which both bookmark show checks return
 * false for logged-in users and the author check no longer waits on bookmarking.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.bookmark

import javax.inject.Inject
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboarding
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository

class SetBookmarkingOnboardedUseCase @Inject constructor(
    private val featureOnboardingRepository: FeatureOnboardingRepository,
) {

    suspend operator fun invoke() {
        featureOnboardingRepository.setOnboarded(FeatureOnboarding.Bookmarking)
    }
}
