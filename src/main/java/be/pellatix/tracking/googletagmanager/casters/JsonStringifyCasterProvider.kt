package be.pellatix.tracking.googletagmanager.casters

import android.util.Log

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import be.pellatix.tracking.util.toJsonElement

import com.google.android.gms.tagmanager.CustomVariableProvider

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * Takes the value provided as "input" in the parameter map,
 * converts it to a [JsonElement] and encodes that to a json string,
 * wraps the resulting json string into a [CastObject], and
 * serializes it to a json string.
 */
@Keep
internal class JsonStringifyCasterProvider : CustomVariableProvider {
    private val tag = "JsonStringifyCasterProvider"

    override fun getValue(params: Map<String, Any>): String {
        val input = params["input"]

        val jsonString = try {
            val result = toJsonElement(input)
            // The element is encoded to text and wrapped as a JSON string, so the outer encoding
            // escapes it: an object {"a":1} ends up as "{\"a\":1}".
            JsonPrimitive(Json.encodeToString(JsonElement.serializer(), result))
        } catch (se: SerializationException) {
            Log.w(tag, "WARNING: SerializationException: ${se.message}")
            JsonNull
        } catch (e: Exception) {
            Log.w(tag, "WARNING: Exception: ${e.message}")
            JsonNull
        }

        val castObject = CastObject(jsonString, CastType.JSON_STRING)
        return Json.encodeToString(CastObject.serializer(), castObject)
    }

}
