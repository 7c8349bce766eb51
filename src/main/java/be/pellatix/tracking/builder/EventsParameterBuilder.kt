/*
 * Cleans raw parameters into strings by dropping null, "undefined" and "null" values, stripping
 * quotes, then dropping values left empty.
 */
package be.pellatix.tracking.builder

import kotlin.text.Regex

internal object EventsParameterBuilder : Builder<Map<String, Any?>, Map<String, String>> {

    /**
     * Strips one leading and one trailing double quote only, so "\"a\"b\"" becomes "a\"b".
     */
    private val CLEAN_TRAILING_QUOTE_REGEX = Regex("^\"|\"$")

    override fun build(param: Map<String, Any?>): Map<String, String> =
        param
            .filterValues { it != "undefined" && it != "null" && it != null }
            .mapValues { (_, value) ->
                CLEAN_TRAILING_QUOTE_REGEX.replace(value.toString(), "")
            }
            .filterValues { it != "" }
}
