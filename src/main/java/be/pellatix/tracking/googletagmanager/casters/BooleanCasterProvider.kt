/*
 * Maps the "input" parameter to true or false and returns it, wrapped in a BOOLEAN CastObject, as
 * a JSON string.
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
internal class BooleanCasterProvider : CustomVariableProvider {
    private val TRUE_VALUES = setOf("true", "1", "yes", "y", "aye")

    override fun getValue(params: Map<String, Any>): String {
        val trueString = params["input"]?.toString()?.lowercase(Locale.ROOT)
        // Case is ignored but whitespace is not, so " yes" gives false; a missing input gives
        // null, which is never in the set, so it is false as well.
        val result = trueString in TRUE_VALUES
        val castObject = CastObject(toJsonElement(result), CastType.BOOLEAN)
        return Json.encodeToString(CastObject.serializer(), castObject)
    }
}
