/*
 * Stores developer properties in SharedPreferences with every key prefixed by DEV_OPT_, so key "x"
 * is saved as "DEV_OPT_x". Each write uses commit, which writes synchronously before the method
 * returns.
 */
package nl.pellatix.edition.repositories

import android.content.SharedPreferences

class DeveloperPropertyRepositoryImpl(
    private val preferences: SharedPreferences
) : DeveloperPropertyRepository {

    /**
     * Clears the whole preferences file, including any entries that lack the prefix.
     */
    override fun clear() {
        preferences.edit()
            .clear()
            .commit()
    }

    override fun clearProperty(key: String) {
        preferences.edit()
            .remove("$KEY_PREFIX$key")
            .commit()
    }

    override fun putIntProperty(key: String, value: Int) {
        preferences.edit()
            .putInt("$KEY_PREFIX$key", value)
            .commit()
    }

    override fun putProperty(key: String, value: String) {
        preferences.edit()
            .putString("$KEY_PREFIX$key", value)
            .commit()
    }

    override fun getProperty(key: String): String? =
        preferences.getString("$KEY_PREFIX$key", null)

    companion object {
        private const val KEY_PREFIX = "DEV_OPT_"
    }
}
