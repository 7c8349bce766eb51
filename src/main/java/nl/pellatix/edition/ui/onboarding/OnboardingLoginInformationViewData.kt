/*
 * Holds everything the onboarding login screen shows: header texts, image, skip and confirm
 * buttons, benefits and toolbar visibility.
 */
package nl.pellatix.edition.ui.onboarding

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

data class OnboardingLoginInformationViewData(
    val header: StyleableViewDataString,
    val subHeader: StyleableViewDataString,
    val image: LoginImage,
    val skipLoginButton: SkipButtonViewState,
    val benefits: List<BenefitViewData>,
    val confirmButton: ConfirmButtonViewData,
    val showToolbar: Boolean,
)
