/*
 * Wraps the "input" parameter as the only element of a JSON array and returns it, in a
 * SINGLE_ARRAY CastObject, as a JSON string.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import be.pellatix.tracking.util.toJsonElement

import com.google.android.gms.tagmanager.CustomVariableProvider

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

@Keep
internal class SingleArrayCasterProvider : CustomVariableProvider {

    override fun getValue(params: Map<String, Any>): String {
        // Only String input is trimmed and loses one surrounding bracket pair, so "[a b]" becomes
        // the single element "a b"; other types go to toJsonElement as they are.
        val arrayElement: JsonElement = when (val input = params["input"]) {
            is String -> input.trim().removeSurrounding("[", "]")
            else -> input
        }.let { toJsonElement(it) }

        val result = JsonArray(listOf(arrayElement))
        val castObject = CastObject(result, CastType.SINGLE_ARRAY)
        return Json.encodeToString(CastObject.serializer(), castObject)
    }
}
