/*
 * Decides whether bookmarking onboarding should appear on an article page visit, combining login
 * state, the bookmarking flag and the stored visit count.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.bookmark

import javax.inject.Inject
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboarding
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper

/**
 * Visit count at which the prompt starts; a count of 9 gives false, 10 or more gives true while
 * bookmarking is not onboarded.
 */
private const val PAGE_VISIT_THRESHOLD = 10

class ShowBookmarkOnboardingOnPageVisitUseCase @Inject constructor(
    private val featureOnboardingRepository: FeatureOnboardingRepository,
    private val authenticationFlowHelper: AuthenticationFlowHelper,
) {
    suspend operator fun invoke(): Boolean {
        val isLoggedIn = authenticationFlowHelper.isLoggedIn()
        // Unlike the bookmark-triggered check, logged-out users never get the prompt here.
        if (!isLoggedIn) {
            return false
        }
        return if (featureOnboardingRepository.isOnboarded(FeatureOnboarding.Bookmarking)) {
            false
        } else {
            featureOnboardingRepository.getArticlePageVisits() >= PAGE_VISIT_THRESHOLD
        }
    }
}
