/*
 * Reads and writes EditionTrackingInfo as a JSON object with two string keys, using one shared
 * string adapter. fromJson rejects explicit nulls while reading and skips unknown keys. After the
 * object closes, it throws if either key was absent. toJson writes both keys in order.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditionTrackingInfoJsonAdapter(
    moshi: Moshi
): JsonAdapter<EditionTrackingInfo>() {

    /**
     * Positions 0 and 1 in this list are the case numbers in the when inside fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "editionTrackingId",
        "trackingDate"
    )

    override fun toString(): String = "GeneratedJsonAdapter(EditionTrackingInfo)"

    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "editionTrackingId")

    override fun fromJson(reader: JsonReader):EditionTrackingInfo {
        var ret: EditionTrackingInfo

        reader.beginObject()

        // A duplicate key keeps the last value read.
        var editionTrackingId: String? = null
        var trackingDate: String? = null


        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys give -1; skipping both name and value keeps the reader on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> editionTrackingId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'editionTrackingId' was null at ${reader.path}")

                1 -> trackingDate = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'trackingDate' was null at ${reader.path}")
            }
        }
        reader.endObject()

        // Presence is checked only after endObject: {"editionTrackingId": "a"} reads fine, passes
        // this check, then throws for trackingDate.
        if (editionTrackingId == null)
            throw JsonDataException("Required property 'editionTrackingId' missing at ${reader.path}")
        val editionTrackingIdA = editionTrackingId
        if (trackingDate == null)
            throw JsonDataException("Required property 'trackingDate' missing at ${reader.path}")
        val trackingDateA = trackingDate

        ret = EditionTrackingInfo(
            editionTrackingId = editionTrackingIdA,
            trackingDate = trackingDateA,
        )
        return ret
    }

    override fun toJson(writer: JsonWriter, value: EditionTrackingInfo?) {
        // A null value throws; nullable callers must use nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("editionTrackingId")
        stringAdapter.toJson(writer, value.editionTrackingId)
        writer.name("trackingDate")
        stringAdapter.toJson(writer, value.trackingDate)

        writer.endObject()
    }
}
