/*
 * Resets the shown-items record for one source through the repository, so that source's full item
 * list becomes pending again.
 */
package nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase

import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.repository.OnboardingDialogRepository
import javax.inject.Inject

class ClearAllShownOnboardingItemsUseCase @Inject constructor(private val onboardingDialogRepository: OnboardingDialogRepository) {
    operator fun invoke(source: OnboardingDialogSource) =
        onboardingDialogRepository.clearAllShownOnboardingItems(source)
}
