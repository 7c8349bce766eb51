/*
 * Decides whether bookmarking onboarding should appear when the user bookmarks something.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.bookmark

import javax.inject.Inject
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboarding
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper

class ShowBookmarkOnboardingOnBookmarkUseCase @Inject constructor(
    private val featureOnboardingRepository: FeatureOnboardingRepository,
    private val authenticationFlowHelper: AuthenticationFlowHelper,
) {
    suspend operator fun invoke(): Boolean {
        val isLoggedIn = authenticationFlowHelper.isLoggedIn()
        // Logged-out users get true regardless of the stored flag, so every call returns true
        // until they log in.
        if (!isLoggedIn) {
            return true
        }
        // Logged in: true only until the bookmarking flag is set.
        return !featureOnboardingRepository.isOnboarded(FeatureOnboarding.Bookmarking)
    }
}
