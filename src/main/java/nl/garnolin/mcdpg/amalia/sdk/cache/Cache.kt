/*
 * Wraps one private SharedPreferences file in a lazily built singleton, with Gson turning objects
 * into stored strings. init must receive a Context first: until then setters do nothing, getString
 * returns null and getFloat returns -1.
 */
package nl.garnolin.mcdpg.amalia.sdk.cache

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class Cache private constructor() {

    private var prefs: SharedPreferences? = null
    val gson: Gson by lazy { GsonBuilder().create() }

    fun init(context: Context) {
        this.prefs = context.getSharedPreferences("AmaliaPrefs", Context.MODE_PRIVATE)
    }

    /**
     * Store a String value.
     */
    fun setString(key: String, value: String) {
        // apply returns before the value reaches disk, which is written in the background.
        prefs?.edit()?.putString(key, value)?.apply()
    }

    /**
     * Read a String value.
     */
    fun getString(key: String, defValue: String = ""): String? =
        prefs?.getString(key, defValue)

    fun setObject(key: String, value: Any?) {
        val json = gson.toJson(value)
        // The JSON is stored as a string under the key plus _json, so setObject("user", u) writes
        // user_json; a null value stores the text null.
        setString("${key}_json", json)
    }

    /**
     * Store a Float value.
     */
    fun setFloat(key: String, value: Float) {
        prefs?.edit()?.putFloat(key, value)?.apply()
    }

    /**
     * Read a Float value.
     */
    fun getFloat(key: String, defValue: Float): Float =
        prefs?.getFloat(key, defValue) ?: -1f

    companion object {
        @Volatile
        private var INSTANCE: Cache? = null

        /** The same cache as getInstance(), as the older callers read it. */
        @get:JvmName("instance")
        val instance: Cache
            get() = getInstance()

        fun getInstance(): Cache =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Cache().also { INSTANCE = it }
            }
    }

}
