/*
 * Persists whether onboarding was shown as a boolean in SharedPreferences, defaulting to false. It
 * notifies its observers whenever that key changes, including writes made outside this class,
 * because it listens to the preferences.
 */
package nl.pellatix.edition.push.repository

import android.content.SharedPreferences

import nl.pellatix.common.observer.Observable
import nl.pellatix.common.observer.ObservableBase

class OnboardingRepositoryImpl(
	private val prefs: SharedPreferences,
	private val observable: ObservableBase = ObservableBase(),
) : OnboardingRepository,
	Observable by observable,
	SharedPreferences.OnSharedPreferenceChangeListener {

	companion object {
		const val IS_ONBOARDING_SHOWN = "PREF_ONBOARDING_SHOWN"
	}

	init {
		prefs.registerOnSharedPreferenceChangeListener(this)
	}

	override fun onSharedPreferenceChanged(
		prefs: SharedPreferences,
		key: String?
	) {
		// Changes to other keys in the same preferences are ignored.
		if (key == IS_ONBOARDING_SHOWN) {
			observable.notifyObservers()
		}
	}

	override fun setIsOnboardingShown(shown: Boolean) {
		prefs.edit().putBoolean(IS_ONBOARDING_SHOWN, shown).apply()
	}

	override fun isOnboardingShown(): Boolean = prefs.getBoolean(IS_ONBOARDING_SHOWN, false)

}
