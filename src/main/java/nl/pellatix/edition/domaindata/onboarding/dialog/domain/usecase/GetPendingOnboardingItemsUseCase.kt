/*
 * Returns a source's onboarding items that are not yet marked shown, in the order of its fixed
 * list; sources without a list always get an empty result.
 */
package nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase

import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.repository.OnboardingDialogRepository
import javax.inject.Inject

class GetPendingOnboardingItemsUseCase @Inject constructor(private val onboardingDialogRepository: OnboardingDialogRepository) {
    operator fun invoke(source: OnboardingDialogSource): List<OnboardingDialogItem> =
        onboardingDialogRepository.getPendingOnboardingItems(source)
}
