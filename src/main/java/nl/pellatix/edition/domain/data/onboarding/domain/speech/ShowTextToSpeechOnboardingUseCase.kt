/*
 * Decides whether to show the TextToSpeech onboarding by asking the repository about the
 * Bookmarking and TextToSpeech onboardings separately.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.speech

import javax.inject.Inject

import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboarding
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository

class ShowTextToSpeechOnboardingUseCase @Inject constructor(
    private val featureOnboardingRepository: FeatureOnboardingRepository,
) {

    /**
     * Returns true only if Bookmarking is done and TextToSpeech is not. When Bookmarking is not
     * done, && skips the second lookup.
     */
    suspend operator fun invoke(): Boolean =
        isOnboarded(FeatureOnboarding.Bookmarking) && !isOnboarded(FeatureOnboarding.TextToSpeech)

    private suspend fun isOnboarded(
        onboarding: FeatureOnboarding,
    ): Boolean =
        featureOnboardingRepository.isOnboarded(onboarding)

}
