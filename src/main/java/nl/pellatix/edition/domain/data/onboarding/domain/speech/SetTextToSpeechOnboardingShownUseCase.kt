/*
 * Marks the TextToSpeech feature onboarding as done by passing FeatureOnboarding.TextToSpeech to
 * the repository's setOnboarded.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.speech

import javax.inject.Inject

import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboarding
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository

class SetTextToSpeechOnboardingShownUseCase @Inject constructor(
    private val featureOnboardingRepository: FeatureOnboardingRepository,
) {

    /**
     * This is a suspending call, so it must run in a coroutine. It does not check any earlier
     * state before writing.
     */
    suspend operator fun invoke() {
        featureOnboardingRepository.setOnboarded(FeatureOnboarding.TextToSpeech)
    }

}
