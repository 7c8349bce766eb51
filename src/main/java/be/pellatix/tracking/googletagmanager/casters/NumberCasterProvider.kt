/*
 * Reads the "input" parameter as a number and returns it, wrapped in a NUMBER CastObject, as a
 * JSON string.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import be.pellatix.tracking.util.toJsonElement

import com.google.android.gms.tagmanager.CustomVariableProvider

import kotlinx.serialization.json.Json

@Keep
internal class NumberCasterProvider : CustomVariableProvider {

    override fun getValue(params: Map<String, Any>): String {
        // The input's text is parsed as a Double; a missing or unparseable value gives null, while
        // e.g. "3.0" ends as 3 and "2.5" stays 2.5.
        var result: Number? = params["input"]?.toString()?.toDoubleOrNull()
        // convert back to Int if there is no decimal part
        result = result?.let { if (it.toDouble() % 1.0 == 0.0) it.toInt() else it }

        val castObject = CastObject(toJsonElement(result), CastType.NUMBER)
        return Json.encodeToString(CastObject.serializer(), castObject)
    }
}
