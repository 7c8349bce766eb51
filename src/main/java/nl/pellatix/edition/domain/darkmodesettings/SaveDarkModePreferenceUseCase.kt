/*
 * Saves a night-mode preference and reports it for tracking. The value is stored first, then
 * mapped to a tracking label and passed to the tracking delegate, so tracking happens only after
 * savePreference returns.
 */
package nl.pellatix.edition.domain.darkmodesettings

import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepository
import nl.pellatix.edition.viewmodel.darkmodesettings.DarkModeSettingsTrackingDelegate

/**
 * Stores the Dark Mode preference:
 *
 * 1. AppCompatDelegate.MODE_NIGHT_NO == OFF
 * 2. AppCompatDelegate.MODE_NIGHT_YES == ON
 * 3. AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM == AUTO
 *
 * Will also inform the [DarkModeSettingsTrackingDelegate] with the correct tracking parameter
 */
class SaveDarkModePreferenceUseCase @Inject constructor(
    private val darkmodePreferenceRepository: DarkmodePreferenceRepository,
    private val darkModeSettingsTrackingDelegate: DarkModeSettingsTrackingDelegate
) {
    fun execute(newPreference: Int) {
        darkmodePreferenceRepository.savePreference(newPreference)
        // Any value other than MODE_NIGHT_NO or MODE_NIGHT_YES is tracked as auto, including
        // MODE_NIGHT_FOLLOW_SYSTEM or an unrecognised int.
        val trackingParameter = when (newPreference) {
            AppCompatDelegate.MODE_NIGHT_NO -> "off"
            AppCompatDelegate.MODE_NIGHT_YES -> "on"
            else -> "auto"
        }
        darkModeSettingsTrackingDelegate.trackDarkModeSettingEvent(trackingParameter)
    }
}
