package nl.pellatix.edition.push.repository

import android.content.Context
import nl.pellatix.common.observer.Observable
import nl.pellatix.edition.injection.HiltInjections

/**
 * Observers are notified when the stored onboarding-shown flag changes.
 */
interface OnboardingRepository : Observable {
	fun setIsOnboardingShown(shown: Boolean)
	fun isOnboardingShown(): Boolean

	companion object {
		// The older onboarding flow's look-up (OnboardingFlowConfig.newInstance): the app graph's instance.
		fun getInstance(context: Context): OnboardingRepository =
			HiltInjections.getInstance(context) { it.onboardingRepository() }
	}
}
