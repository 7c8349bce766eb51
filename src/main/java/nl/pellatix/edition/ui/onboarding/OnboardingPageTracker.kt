/*
 * Ties one onboarding page's visibility to lifecycle events, reporting it to the view model as
 * shown on start and as completed on stop, keyed by pageKey.
 */
package nl.pellatix.edition.ui.onboarding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import nl.pellatix.edition.viewmodel.onboarding.OnboardingIntroViewModel

class OnboardingPageTracker(
    private val pageKey: String,
    private val onboardingIntroViewModel: OnboardingIntroViewModel,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        onboardingIntroViewModel.onOnboardingPageShown(pageKey)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        // Runs on every stop, including when the app is only sent to the background.
        onboardingIntroViewModel.onOnboardingPageCompleted(pageKey)
    }
}
