/*
 * Declares the single tracking call the onboarding dialog needs, which reports a screen view for
 * one page and the source that opened the dialog.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog.tracking

import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource

interface OnboardingDialogTrackingDelegate {
    fun trackScreenView(source: OnboardingDialogSource, item: OnboardingDialogItem)
}
