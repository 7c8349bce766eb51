/*
 * Parses the "input" parameter as JSON text and returns the resulting element, wrapped in a
 * JSON_PARSED CastObject, as a JSON string.
 */
package be.pellatix.tracking.googletagmanager.casters

import android.util.Log

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType

import com.google.android.gms.tagmanager.CustomVariableProvider

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

@Keep
internal class JsonParseCasterProvider : CustomVariableProvider {
    private val Tag = "JsonParseCasterProvider"

    override fun getValue(params: Map<String, Any>): String {
        val jsonString = params["input"]?.toString()

        // Missing or blank input becomes JsonNull without a log entry, while text such as {"a":1}
        // becomes a JSON object.
        val jsonObject: JsonElement = if (jsonString.isNullOrBlank()) {
            JsonNull
        } else try {
            Json.parseToJsonElement(jsonString)
        } catch (e: Exception) {
            // A parse failure, e.g. the truncated text {"a":, is logged with the raw input and
            // turned into JsonNull, so the exception does not leave getValue.
            Log.w(Tag, "WARNING: Failed to parse JSON string: \"$jsonString\". Reason: ${e.localizedMessage}")
            JsonNull
        }

        val castObject = CastObject(jsonObject, CastType.JSON_PARSED)
        return Json.encodeToString(CastObject.serializer(), castObject)
    }
}
