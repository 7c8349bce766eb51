/*
 * Returns the trimmed "input" parameter as a string, or null when it is absent or empty, wrapped
 * in a STRING_OR_NULL CastObject, as a JSON string.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import be.pellatix.tracking.util.toJsonElement

import com.google.android.gms.tagmanager.CustomVariableProvider

import java.util.Locale

import kotlinx.serialization.json.Json

@Keep
internal class StringOrNullCasterProvider : CustomVariableProvider {

    override fun getValue(params: Map<String, Any>): String {
        // The text "undefined" in any letter case, e.g. " Undefined ", also maps to null after
        // trimming; any other text is kept with its original case.
        val result = when (val input = params["input"]?.toString()?.trim()) {
            null, "" -> null
            else -> when (input?.lowercase(Locale.ROOT)) {
                "undefined" -> null
                else -> input
            }
        }

        val castObject = CastObject(toJsonElement(result), CastType.STRING_OR_NULL)
        return Json.encodeToString(CastObject.serializer(), castObject)
    }
}
