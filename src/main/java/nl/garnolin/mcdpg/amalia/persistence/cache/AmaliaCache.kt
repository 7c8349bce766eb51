package nl.garnolin.mcdpg.amalia.persistence.cache

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class AmaliaCache(context: Context) {
    private val prefs = context.getSharedPreferences("AmaliaPrefs", Context.MODE_PRIVATE)
    val gson: Gson by lazy { GsonBuilder().create() }

    /**
     * Set a string value in the cache
     */
    fun setString(key: String, value: String) {
        // apply() updates memory at once and writes to disk in the background, reporting no
        // failure.
        prefs.edit()?.putString(key, value)?.apply()
    }

    /**
     * Get a string value from the cache
     */
    fun getString(key: String, defValue: String = ""): String? {
        return prefs.getString(key, defValue)
    }

    /**
     * Set an object value in the cache by serializing JSON
     */
    fun setObject(key: String, any: Any?) {
        val serialized = gson.toJson(any)
        // Stored under key plus "_json", so a plain string and an object can share a key without
        // overwriting each other.
        setString("${key}_json", serialized)
    }

    fun setFloat(key: String, value: Float) {
        prefs.edit()?.putFloat(key, value)?.apply()
    }

    fun getFloat(key: String, defValue: Float): Float {
        return prefs.getFloat(key, defValue)
    }
}
