package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * JSON adapter that maps string identifiers to values and back.
 * By default the reverse map is derived from [encodeMap].
 */
internal abstract class TwoWayMapper<R>(
    private val encodeMap: Map<String, R>,
    private val decodeMap: Map<R, String> = encodeMap.generateReversed(),
) : JsonAdapter<R>() {
    /**
     * A string that is not a key throws and lists the accepted keys.
     */
    override fun fromJson(reader: JsonReader): R = reader.nextString().let {
        encodeMap[it]
            ?: error("Unknown value `$it` expected one of ${encodeMap.keys} for ${this::class}")
    }

    /**
     * A value missing from decodeMap throws instead of writing anything.
     */
    override fun toJson(writer: JsonWriter, value: R?) {
        val value = decodeMap[value]
            ?: error("Unknown ${this::class} value: $value")
        writer.value(value)
    }
}
