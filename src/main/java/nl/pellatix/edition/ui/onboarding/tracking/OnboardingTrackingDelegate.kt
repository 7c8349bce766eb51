/*
 * Onboarding analytics actions: setting a screen scope, tracking views, finishing onboarding and
 * button clicks.
 */
package nl.pellatix.edition.ui.onboarding.tracking

interface OnboardingTrackingDelegate {
    fun trackScreenView()

    fun setWelcomeScreenScope()
    fun setLoginInfoScreenScope()

    fun trackOnboardingFinished()
    fun onSkipLoginButtonClick()
    fun onConfirmButtonClick()
}
