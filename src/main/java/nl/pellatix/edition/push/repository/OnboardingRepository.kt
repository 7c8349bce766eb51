package nl.pellatix.edition.push.repository

import nl.pellatix.common.observer.Observable

/**
 * Observers are notified when the stored onboarding-shown flag changes.
 */
interface OnboardingRepository : Observable {
	fun setIsOnboardingShown(shown: Boolean)
	fun isOnboardingShown(): Boolean
}
