/*
 * Returns the trimmed text of the "input" parameter, wrapped in a STRING CastObject, as a JSON
 * string.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType

import com.google.android.gms.tagmanager.CustomVariableProvider

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

@Keep
internal class StringCasterProvider : CustomVariableProvider {
    override fun getValue(params: Map<String, Any>): String {
        // A missing input becomes an empty string rather than null, so the value is always a JSON
        // string.
        val input = params["input"]?.toString()?.trim() ?: ""
        val castObject = CastObject(JsonPrimitive(input), type = CastType.STRING)
        return Json.encodeToString(CastObject.serializer(), castObject)
    }
}
