package nl.pellatix.edition.repositories.darkmodesettings

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

/**
 * Keeps the dark mode in the given shared preferences; without a stored choice the app follows the
 * system setting.
 */
class DarkmodePreferenceRepositoryImpl(
    private val sharedPreferences: SharedPreferences,
) : DarkmodePreferenceRepository {

    override fun getPreference(): Int =
        sharedPreferences.getInt(DARK_MODE_PREFERENCE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    override fun savePreference(preference: Int) {
        sharedPreferences.edit().putInt(DARK_MODE_PREFERENCE, preference).apply()
    }

    private companion object {
        const val DARK_MODE_PREFERENCE = "PREF_DARK_MODE"
    }
}
