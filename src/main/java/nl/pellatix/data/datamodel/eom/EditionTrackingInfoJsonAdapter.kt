/*
 * Reads and writes EditionTrackingInfo as a JSON object with two required string keys,
 * editionTrackingId and trackingDate, both handled by one shared string adapter. Unknown keys are
 * skipped. Since neither property has a default, fromJson calls the constructor directly and needs
 * no presence mask.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditionTrackingInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditionTrackingInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("editionTrackingId", "trackingDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "editionTrackingId")

    /**
     * Capacity 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("EditionTrackingInfo").append(')')
    }

    /**
     * A key given as JSON null fails at once with unexpectedNull. An absent key fails only after
     * the object ends, with missingProperty. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): EditionTrackingInfo {
        var editionTrackingId: String? = null
        var trackingDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value are skipped because selectName leaves an
                    // unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    editionTrackingId = stringAdapter.fromJson(reader)
                    if (editionTrackingId == null) {
                        throw Util.unexpectedNull("editionTrackingId", "editionTrackingId", reader)
                    }
                }
                1 -> {
                    trackingDate = stringAdapter.fromJson(reader)
                    if (trackingDate == null) {
                        throw Util.unexpectedNull("trackingDate", "trackingDate", reader)
                    }
                }
            }
        }
        reader.endObject()
        return EditionTrackingInfo(
                editionTrackingId = editionTrackingId ?: throw Util.missingProperty("editionTrackingId",
                        "editionTrackingId", reader),
                trackingDate = trackingDate ?: throw Util.missingProperty("trackingDate", "trackingDate", reader)
                )
    }

    /**
     * Writes both keys, editionTrackingId first, through the same string adapter that fromJson
     * uses.
     */
    override fun toJson(writer: JsonWriter, value_: EditionTrackingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("editionTrackingId")
        stringAdapter.toJson(writer, value_.editionTrackingId)
        writer.name("trackingDate")
        stringAdapter.toJson(writer, value_.trackingDate)
        writer.endObject()
    }
}
