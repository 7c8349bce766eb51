package nl.pellatix.edition.repositories.darkmodesettings

/**
 * The user's dark mode choice as one of the AppCompatDelegate MODE_NIGHT_* constants.
 */
interface DarkmodePreferenceRepository {
    fun getPreference(): Int
    fun savePreference(preference: Int)
}
