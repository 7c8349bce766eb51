/*
 * Base JSON adapter that turns string tokens into values of R through a fixed lookup table and
 * back through its reverse, which is built from the forward table unless passed in; any value
 * missing from a table throws.
 */
package nl.pellatix.edition.domain.eom

import nl.pellatix.data.datamodel.eom.generateReversed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

abstract class TwoWayMapper<R>(private val encodeMap: Map<String, R>, private val decodeMap: Map<R, String> = encodeMap.generateReversed()) : JsonAdapter<R>() {
    override fun fromJson(reader: JsonReader): R? {
        val source = reader.nextString()
        // The lookup is exact and case-sensitive.
        return encodeMap[source]
            ?: throw IllegalStateException("Unknown value `$source` expected one of ${encodeMap.keys} for ${this::class}")
    }

    override fun toJson(writer: JsonWriter, value: R?) {
        writer.value(
            decodeMap[value] ?: error("Unknown ${this::class} value: $value")
        )
    }
}
