/*
 * Reads from the onboarding repository whether onboarding has been shown, suspending until the
 * stored flag is returned.
 */
package nl.pellatix.edition.domain.onboarding

import javax.inject.Inject
import nl.pellatix.edition.repositories.push.OnboardingRepository

class IsOnboardingShownUseCase @Inject constructor(
    private val onboardingRepository: OnboardingRepository
) {
    suspend operator fun invoke(): Boolean = onboardingRepository.isOnboardingShown()
}
