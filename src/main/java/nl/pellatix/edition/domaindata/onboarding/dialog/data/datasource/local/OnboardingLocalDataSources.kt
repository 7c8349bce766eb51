/*
 * Fixed item lists for the Edition source: the current list checked for pending items, and the
 * older subset that the legacy migration records as shown.
 */
package nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.local

import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem

/**
 * Pending items come back in this order; the legacy list lacks MultiDownload, so migrated users
 * still see that item.
 */
internal val editionOnboardingItems = listOf(
    OnboardingDialogItem.ClassicDigitalToggle,
    OnboardingDialogItem.PinchToOverview,
    OnboardingDialogItem.ArticlePager,
    OnboardingDialogItem.ArticleTap,
    OnboardingDialogItem.SwipeToBottomNavigation,
    OnboardingDialogItem.MultiDownload,
)

// Legacy mapping, should only be used in the legacy migration
internal val editionOnboardingLegacyItems = listOf(
    OnboardingDialogItem.ClassicDigitalToggle,
    OnboardingDialogItem.PinchToOverview,
    OnboardingDialogItem.ArticlePager,
    OnboardingDialogItem.ArticleTap,
    OnboardingDialogItem.SwipeToBottomNavigation,
)
