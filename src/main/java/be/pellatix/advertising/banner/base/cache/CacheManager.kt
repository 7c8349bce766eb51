/*
 * Stores float values under string keys in a private shared-preferences file named "cache" and
 * reads them back, giving null for a key that was never saved.
 */
package be.pellatix.advertising.banner.base.cache

import android.content.Context
import android.content.SharedPreferences

class CacheManager(private val context: Context) {

    /**
     * The preferences file is opened lazily, on the first save or get call.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("cache", Context.MODE_PRIVATE)
    }

    fun save(key: String, expiresInSeconds: Float) {
        prefs.edit().apply {
            putFloat(key, expiresInSeconds)
        }.apply()
    }

    fun get(key: String): Float? {
        if(!prefs.contains(key)) return null
        // The 0f default is never returned, because the contains check above already handles
        // missing keys.
        return prefs.getFloat(key, 0f)
    }

    companion object
}
