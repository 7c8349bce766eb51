/*
 * Records in the onboarding repository that onboarding has been shown; this use case only ever
 * stores true.
 */
package nl.pellatix.edition.domain.onboarding

import javax.inject.Inject
import nl.pellatix.edition.repositories.push.OnboardingRepository

class SetOnboardingShownUseCase @Inject constructor(
    private val onboardingRepository: OnboardingRepository
) {
    suspend operator fun invoke() = onboardingRepository.setIsOnboardingShown(true)
}
