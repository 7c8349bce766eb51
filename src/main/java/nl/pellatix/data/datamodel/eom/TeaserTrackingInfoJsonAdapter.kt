/*
 * Decodes and encodes TeaserTrackingInfo as a JSON object with two required string keys, elements
 * and title, which share one String adapter. fromJson accepts the keys in any order and skips
 * unknown ones. An explicit null fails as soon as it is read, while a missing key fails only after
 * the whole object has been read. toJson refuses a null value and writes both keys.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class TeaserTrackingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TeaserTrackingInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("elements", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "elements")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TeaserTrackingInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): TeaserTrackingInfo {
        reader.beginObject()
        var elements: String? = null
        var title: String? = null
        // If a key appears more than once, the later value overwrites the earlier one, so the last
        // one wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    elements = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("elements", "elements", reader)
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked here rather than inside the loop, because a required key may come
        // after any number of other fields.
        return TeaserTrackingInfo(
                elements ?: throw Util.missingProperty("elements", "elements", reader),
                title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: TeaserTrackingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("elements")
        stringAdapter.toJson(writer, value_.elements)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
