/*
 * Converts values to and from JSON strings with Moshi so the preference library can store objects
 * of any type as text. Each instance builds its own Moshi with the reflective Kotlin adapter and a
 * single adapter for the given Type.
 */
package nl.pellatix.local.utils

import com.michaelflisar.materialpreferences.core.SettingsConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.lang.reflect.Type

internal class MoshiConverter<T : Any>(type: Type, private val default: T) : SettingsConverter<T, String> {
    private val moshi: Moshi = Moshi.Builder().apply {
        add(KotlinJsonAdapterFactory())
    }.build()
    private val jsonAdapter: JsonAdapter<T> = moshi.adapter(type)

    // Falls back to the default value when the stored JSON is empty or cannot be parsed
    override fun from(data: String): T {
        return try {
            // fromJson returns null for a JSON null literal, which also yields the default.
            jsonAdapter.fromJson(data) ?: default
        } catch (e: Exception) {
            e.printStackTrace()
            default
        }
    }

    override fun to(data: T): String = jsonAdapter.toJson(data)
}
