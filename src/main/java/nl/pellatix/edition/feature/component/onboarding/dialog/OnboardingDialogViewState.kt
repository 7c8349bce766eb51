/*
 * These are the states the onboarding dialog view model emits: Idle before any fetch, Loading
 * during it, Empty or Shown afterwards, and Hidden after dismissal.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog

import nl.pellatix.edition.feature.component.onboarding.dialog.model.OnboardingDialogViewData

sealed class OnboardingDialogViewState {
    data object Idle : OnboardingDialogViewState()
    data object Loading : OnboardingDialogViewState()
    data object Empty : OnboardingDialogViewState()
    data class Shown(val viewData: OnboardingDialogViewData) : OnboardingDialogViewState()
    data object Hidden : OnboardingDialogViewState()
}
