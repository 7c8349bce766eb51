/*
 * Decides whether to show the author subscription onboarding, letting it appear only once
 * bookmarking onboarding, and text to speech onboarding when that applies, are already done, and
 * only while its own flag is unset.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.author

import javax.inject.Inject
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboarding
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository

class ShowAuthorSubscriptionOnboardingUseCase @Inject constructor(
    private val featureOnboardingRepository: FeatureOnboardingRepository,
    private val configProvider: ConfigProvider,
) {
    suspend operator fun invoke(hasTextToSpeech: Boolean): Boolean {
        val hasOtherOnboardings = hasPendingOnboardingFeatures(hasTextToSpeech = hasTextToSpeech)
        if (hasOtherOnboardings) return false

        // Example: bookmarking onboarded, hasTextToSpeech false and the author flag unset gives
        // true.
        return !isOnboarded(FeatureOnboarding.AuthorSubscription)
    }

    /**
     * Returns true while bookmarking is not onboarded; otherwise, only when text to speech is
     * enabled in config and offered by the caller, true while it is not onboarded.
     */
    private suspend fun hasPendingOnboardingFeatures(hasTextToSpeech: Boolean): Boolean {
        if (!isOnboarded(FeatureOnboarding.Bookmarking)) {
            return true
        } else if (configProvider.textToSpeech.enabled && hasTextToSpeech) {
            return !isOnboarded(FeatureOnboarding.TextToSpeech)
        }

        return false
    }

    private suspend fun isOnboarded(onboarding: FeatureOnboarding): Boolean {
        return featureOnboardingRepository.isOnboarded(onboarding)
    }
}
