/*
 * Marks every item still pending for a source as shown, one item at a time, so that source's
 * pending list becomes empty.
 */
package nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase

import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.repository.OnboardingDialogRepository
import javax.inject.Inject

class SetAllOnboardingItemsAsShownUseCase @Inject constructor(private val onboardingDialogRepository: OnboardingDialogRepository) {
    operator fun invoke(source: OnboardingDialogSource) =
        onboardingDialogRepository.setAllOnboardingItemsAsShown(source)
}
