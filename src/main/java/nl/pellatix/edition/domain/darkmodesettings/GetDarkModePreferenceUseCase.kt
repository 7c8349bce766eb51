package nl.pellatix.edition.domain.darkmodesettings

import javax.inject.Inject
import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepository

/**
 * Returns the Dark Mode preference:
 *
 * 1. AppCompatDelegate.MODE_NIGHT_NO == OFF
 * 2. AppCompatDelegate.MODE_NIGHT_YES == ON
 * 3. AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM == AUTO
 */
class GetDarkModePreferenceUseCase @Inject constructor(
    private val darkmodePreferenceRepository: DarkmodePreferenceRepository
) {
    /**
     * Passes the stored value through unchanged. No mapping to or check against the three modes
     * happens here.
     */
    fun execute() = darkmodePreferenceRepository.getPreference()
}
