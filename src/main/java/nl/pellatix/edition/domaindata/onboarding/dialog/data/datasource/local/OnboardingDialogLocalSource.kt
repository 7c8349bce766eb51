/*
 * Contract for keeping, per dialog source, a record of which onboarding items were shown, and for
 * working out from that record which items are still pending.
 */
package nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.local

import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource

interface OnboardingDialogLocalSource {
    fun getPendingOnboardingItems(source: OnboardingDialogSource): List<OnboardingDialogItem>
    fun setOnboardingItemAsShown(itemType: OnboardingDialogItem, source: OnboardingDialogSource)
    fun clearShownOnboardingItems(source: OnboardingDialogSource)
}
