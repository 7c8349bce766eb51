package nl.pellatix.edition.repositories.darkmodesettings

/**
 * The chosen dark mode, as one of the AppCompatDelegate MODE_NIGHT_* constants.
 */
interface DarkmodePreferenceRepository {
    fun getPreference(): Int

    fun savePreference(preference: Int)
}
