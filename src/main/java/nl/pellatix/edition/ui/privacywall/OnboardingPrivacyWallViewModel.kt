/*
 * Backs the onboarding privacy wall with a ViewModel that exposes the tracking and step delegates'
 * members through Kotlin delegation. It sets the welcome-screen tracking scope once, when Hilt
 * creates it.
 */
package nl.pellatix.edition.ui.privacywall

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.edition.ui.onboarding.tracking.OnboardingTrackingDelegate
import nl.pellatix.edition.viewmodel.onboarding.OnboardingStepDelegate

@HiltViewModel
class OnboardingPrivacyWallViewModel @Inject constructor(
    onboardingTrackingDelegate: OnboardingTrackingDelegate,
    onboardingStepDelegate: OnboardingStepDelegate,
) : ViewModel(),
    OnboardingTrackingDelegate by onboardingTrackingDelegate,
    OnboardingStepDelegate by onboardingStepDelegate {

    init {
        setWelcomeScreenScope()
    }
}
