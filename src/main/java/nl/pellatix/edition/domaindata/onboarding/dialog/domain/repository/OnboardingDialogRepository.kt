/*
 * Domain access to onboarding dialog state for one source: read the pending items, mark one or all
 * of them as shown, or reset what was shown.
 */
package nl.pellatix.edition.domaindata.onboarding.dialog.domain.repository

import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource

interface OnboardingDialogRepository {
    fun getPendingOnboardingItems(source: OnboardingDialogSource): List<OnboardingDialogItem>
    fun setOnboardingItemAsShown(source: OnboardingDialogSource, item: OnboardingDialogItem)
    fun setAllOnboardingItemsAsShown(source: OnboardingDialogSource)
    fun clearAllShownOnboardingItems(source: OnboardingDialogSource)
}
