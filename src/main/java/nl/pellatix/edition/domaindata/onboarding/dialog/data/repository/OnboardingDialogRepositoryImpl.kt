/*
 * Passes each call through to the local source, swapping the argument order for marking one item.
 * Marking all items as shown is built here from the pending list and single-item marks.
 */
package nl.pellatix.edition.domaindata.onboarding.dialog.data.repository

import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.local.OnboardingDialogLocalSource
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.repository.OnboardingDialogRepository
import javax.inject.Inject

class OnboardingDialogRepositoryImpl @Inject constructor(
    private val onboardingDialogLocalSource: OnboardingDialogLocalSource
) : OnboardingDialogRepository {
    override fun getPendingOnboardingItems(source: OnboardingDialogSource): List<OnboardingDialogItem> =
        onboardingDialogLocalSource.getPendingOnboardingItems(source)

    override fun setOnboardingItemAsShown(source: OnboardingDialogSource, item: OnboardingDialogItem) =
        onboardingDialogLocalSource.setOnboardingItemAsShown(item, source)

    /**
     * The pending list is read once, then each item is marked in its own preferences edit; items
     * already shown are not in the list, so none is written twice.
     */
    override fun setAllOnboardingItemsAsShown(source: OnboardingDialogSource) =
        getPendingOnboardingItems(source).forEach { onboardingItem ->
            setOnboardingItemAsShown(source, onboardingItem)
        }

    override fun clearAllShownOnboardingItems(source: OnboardingDialogSource) =
        onboardingDialogLocalSource.clearShownOnboardingItems(source)
}
