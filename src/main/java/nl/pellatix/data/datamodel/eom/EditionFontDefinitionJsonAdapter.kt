/*
 * Converts EditionFontDefinition to and from a JSON object with the keys fontFamilyId, fontWeight
 * and fontStyle. fromJson gathers the values in a loop and builds the object only after the
 * closing brace. Both directions require every key to have a non-null value.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
internal class EditionFontDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditionFontDefinition>() {
    /**
     * The order here fixes the indexes that selectName returns: 0 is fontFamilyId, 1 is fontWeight
     * and 2 is fontStyle. Reordering this list without changing the when branches would swap the
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fontFamilyId",
            "fontWeight",
            "fontStyle")

    /**
     * This single Int adapter serves both fontFamilyId and fontWeight.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "fontFamilyId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "fontStyle")

    /**
     * The capacity of 43 is the exact label length: 21 characters for the prefix, 21 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("EditionFontDefinition").append(')') }

    override fun fromJson(reader: JsonReader): EditionFontDefinition {
        var fontFamilyId: Int? = null
        var fontWeight: Int? = null
        var fontStyle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, while an absent key is caught after the
                    // loop. A repeated key overwrites the earlier value.
                    fontFamilyId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fontFamilyId",
                            "fontFamilyId", reader)
                }
                1 -> {
                    fontWeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fontWeight",
                            "fontWeight", reader)
                }
                2 -> {
                    fontStyle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fontStyle",
                            "fontStyle", reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only here, in argument order. For example, {"fontWeight": 400}
        // fails on fontFamilyId first.
        return EditionFontDefinition(
                fontFamilyId = fontFamilyId ?: throw Util.missingProperty("fontFamilyId", "fontFamilyId", reader),
                fontWeight = fontWeight ?: throw Util.missingProperty("fontWeight", "fontWeight", reader),
                fontStyle = fontStyle ?: throw Util.missingProperty("fontStyle", "fontStyle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditionFontDefinition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fontFamilyId")
        intAdapter.toJson(writer, value_.fontFamilyId)
        writer.name("fontWeight")
        intAdapter.toJson(writer, value_.fontWeight)
        writer.name("fontStyle")
        stringAdapter.toJson(writer, value_.fontStyle)
        writer.endObject()
    }
}
