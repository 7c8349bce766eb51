package nl.pellatix.edition.viewmodel.onboarding

import android.content.Intent

/**
 * A sealed hierarchy of onboarding navigation outcomes, so a when over them can be exhaustive.
 * Only NextOnboardingStep carries data, an optional Intent.
 */
sealed class OnboardingNavigationEvent {
    data object None : OnboardingNavigationEvent()
    data object ShowPermissionDialog : OnboardingNavigationEvent()
    data object ShowSettingsRedirectDialog : OnboardingNavigationEvent()
    data object DoneWithPushPermissions : OnboardingNavigationEvent()
    data class NextOnboardingStep(val intent: Intent?) : OnboardingNavigationEvent()
}
