/*
 * Converts CompositeProduction to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed options table, decodes values into locals and skips unknown keys. It builds the
 * object only after the whole JSON object is read, so missing required fields are detected at the
 * end. toJson always writes all four keys, including null colors. Both color fields share one Int?
 * adapter that carries the ArgbColor qualifier.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import nl.pellatix.edition.domain.ArgbColor

class CompositeProductionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CompositeProduction>() {
    /**
     * The order fixes the indices that selectName returns: 0 is _id, 1 is title, 2 is
     * backgroundColor and 3 is textColor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "title", "backgroundColor", "textColor")

    /**
     * Shared by _id and title, and a JSON null from it is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_id")

    // The qualifier annotations are read back from this field by name.
    @field:ArgbColor
    private val nullableIntAtArgbColorAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            Types.getFieldJsonQualifierAnnotations(CompositeProductionJsonAdapter::class.java, "nullableIntAtArgbColorAdapter"),
            "backgroundColor"
        )

    override fun fromJson(reader: JsonReader): CompositeProduction {
        var _id: String? = null
        var title: String? = null
        var backgroundColor: Int? = null
        var textColor: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value, so extra JSON fields
            // are ignored; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> _id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value '_id' was null at " + reader.path)
                1 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'title' was null at " + reader.path)
                2 -> backgroundColor = nullableIntAtArgbColorAdapter.fromJson(reader)
                3 -> textColor = nullableIntAtArgbColorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so a missing _id or title throws here,
        // while absent colors become null.
        return CompositeProduction(
            _id = _id ?: throw JsonDataException("Required property '_id' missing at " + reader.path),
            title = title ?: throw JsonDataException("Required property 'title' missing at " + reader.path),
            backgroundColor = backgroundColor,
            textColor = textColor,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CompositeProduction?,
    ): Unit =
        if (value == null) {
            // Input must be non-null, and null handling comes from wrapping the adapter with
            // nullSafe().
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("_id")
            stringAdapter.toJson(writer, value._id)
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("backgroundColor")
            nullableIntAtArgbColorAdapter.toJson(writer, value.backgroundColor)
            writer.name("textColor")
            nullableIntAtArgbColorAdapter.toJson(writer, value.textColor)
            writer.endObject()
            Unit
        }

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").append("CompositeProduction").append(')') }
}
