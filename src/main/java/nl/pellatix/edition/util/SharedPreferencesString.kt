/*
 * Property delegate that backs a nullable String with one SharedPreferences key and returns
 * defaultValue when the key is absent.
 */
package nl.pellatix.edition.util

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class SharedPreferencesString(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: String? = null
) {
    operator fun getValue(thisRef: Any?, prop: KProperty<*>): String? {
        return prefs.getString(key, defaultValue)
    }

    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: String?) {
        // commit() writes synchronously, so the value is persisted before the setter returns.
        prefs.edit().putString(key, value).commit()
    }
}
