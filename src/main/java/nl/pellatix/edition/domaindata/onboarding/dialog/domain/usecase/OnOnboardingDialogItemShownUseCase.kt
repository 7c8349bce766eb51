/*
 * Records that one onboarding item was shown for a source, so later pending queries for that
 * source leave it out; repeating the call for the same item changes nothing.
 */
package nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase

import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.repository.OnboardingDialogRepository
import javax.inject.Inject

class OnOnboardingDialogItemShownUseCase @Inject constructor(private val onboardingDialogRepository: OnboardingDialogRepository) {
    operator fun invoke(source: OnboardingDialogSource, item: OnboardingDialogItem) =
        onboardingDialogRepository.setOnboardingItemAsShown(source, item)
}
