/*
 * Converts between a comma-separated JSON string and a list of trimmed names; a null list is
 * written as an empty string.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class FontReferenceAdapter : JsonAdapter<List<String>>() {

    override fun toJson(writer: JsonWriter, value: List<String>?) {
        writer.value(value?.joinToString(",") ?: "")
    }

    /**
     * An empty string gives a one-element list holding "", not an empty list.
     */
    override fun fromJson(reader: JsonReader): List<String> =
        reader.nextString().split(",").map { it.trim() }
}
