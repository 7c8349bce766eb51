package nl.pellatix.edition.ui.onboarding

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * Benefits is a star-projected list, so its items are not type-checked here.
 */
data class OnboardingLoginInformationViewData(
    val header: StyleableViewDataString,
    val subHeader: StyleableViewDataString,
    val image: LoginImage,
    val skipLoginButton: SkipButtonViewState,
    val benefits: List<*>,
    val confirmButton: ConfirmButtonViewData,
    val showToolbar: Boolean,
)
