/*
 * Splits the "input" parameter into whitespace-separated tokens and returns them, wrapped in an
 * ARRAY CastObject, as a JSON string.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import be.pellatix.tracking.util.toJsonElement

import com.google.android.gms.tagmanager.CustomVariableProvider

import kotlinx.serialization.json.Json

@Keep
internal class ArrayCasterProvider : CustomVariableProvider {

    override fun getValue(params: Map<String, Any>): String {
        val arrayString = params["input"]?.toString()
        val trimmed = arrayString?.trim()?.removeSurrounding("[", "]") ?: ""
        // Missing or blank input gives an empty list; "[a  b]" yields the tokens a and b, but
        // "[a,b]" stays one token "a,b", since only whitespace separates.
        val content = if (trimmed.isBlank()) listOf() else trimmed.split("\\s+".toRegex()).filter { it.isNotEmpty() }
        return Json.encodeToString(CastObject.serializer(), CastObject(toJsonElement(content), CastType.ARRAY))
    }
}
