package nl.pellatix.edition.repositories.darkmodesettings

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

/**
 * Keeps the choice in the given preferences; without a stored choice the system setting is
 * followed.
 */
class DarkmodePreferenceRepositoryImpl(
    private val prefs: SharedPreferences,
) : DarkmodePreferenceRepository {

    override fun getPreference(): Int =
        prefs.getInt(DARK_MODE_PREFERENCE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    override fun savePreference(preference: Int) {
        prefs.edit().putInt(DARK_MODE_PREFERENCE, preference).apply()
    }

    companion object {
        const val DARK_MODE_PREFERENCE = "PREF_DARK_MODE"
    }
}
