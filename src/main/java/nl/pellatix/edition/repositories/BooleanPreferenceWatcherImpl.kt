/*
 * Listens to a SharedPreferences file and reports the current boolean under one key to a single
 * callback. startObserving registers this object and stores the callback, and onCleared
 * unregisters it and drops the callback.
 */
package nl.pellatix.edition.repositories

import android.content.SharedPreferences

class BooleanPreferenceWatcherImpl(
    private val preferences: SharedPreferences,
    private val key: String,
) : SharedPreferences.OnSharedPreferenceChangeListener, BooleanPreferenceWatcher {
    var observer: ((value: Boolean) -> Unit)? = null

    override fun startObserving(onChanged: (value: Boolean) -> Unit) {
        preferences.registerOnSharedPreferenceChangeListener(this)
        this.observer = onChanged
    }

    override fun onCleared() {
        preferences.unregisterOnSharedPreferenceChangeListener(this)
        this.observer = null
    }

    /**
     * The value comes from the constructor's preferences and defaults to false when the key is
     * absent.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == this.key) {
            observer?.invoke(preferences.getBoolean(key, false))
        }
    }
}
