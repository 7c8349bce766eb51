/*
 * Maps a comma-separated JSON string to a trimmed list, so "a, b" reads as ["a", "b"].
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class FontReferenceAdapter : JsonAdapter<List<String>>() {
    override fun fromJson(reader: JsonReader) = reader.nextString().split(",").map(String::trim)
    override fun toJson(writer: JsonWriter, value: List<String>?) {
        // A null list is written as an empty string, and reading "" back yields one empty element.
        writer.value(value?.joinToString(",") ?: "")
    }
}
