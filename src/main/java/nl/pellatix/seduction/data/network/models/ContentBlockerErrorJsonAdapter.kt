/*
 * Converts ContentBlockerError to and from JSON by handing each of its three fields to a Moshi
 * adapter for that field's type. fromJson reads the names in any order into nullable locals and
 * skips unknown names. It builds the object only after the whole JSON object has been read, so a
 * missing or null field fails with JsonDataException. toJson writes the three names in a fixed
 * order.
 */
package nl.pellatix.seduction.data.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentBlockerErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentBlockerError>() {
    /**
     * The indices 0, 1 and 2 of these names match the branches of the when in fromJson, so
     * reordering them here would send values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("template", "metering", "tracking")
    /**
     * Each field adapter is looked up once, when this adapter is built, with no qualifier
     * annotations, and is reused for every read and write.
     */
    private val contentBlockerTemplateAdapter:
            JsonAdapter<ContentBlockerTemplate> =
            moshi.adapter(ContentBlockerTemplate::class.java, kotlin.collections.emptySet(),
                "template")
    private val contentBlockerMeteringAdapter:
            JsonAdapter<ContentBlockerMetering> =
            moshi.adapter(ContentBlockerMetering::class.java, kotlin.collections.emptySet(),
                "metering")
    private val contentBlockerTrackingAdapter:
            JsonAdapter<ContentBlockerTracking> =
            moshi.adapter(ContentBlockerTracking::class.java, kotlin.collections.emptySet(),
                "tracking")

    override fun fromJson(reader: JsonReader): ContentBlockerError {
        var template: ContentBlockerTemplate? = null
        var metering: ContentBlockerMetering? = null
        var tracking: ContentBlockerTracking? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, before the missing-property check runs. If a
                // name appears twice, the later value overwrites the earlier one.
                0 -> template =
                     contentBlockerTemplateAdapter.fromJson(reader) ?: throw
                             JsonDataException("Non-null value 'template' was null at ${reader.path}")
                1 -> metering =
                     contentBlockerMeteringAdapter.fromJson(reader) ?: throw
                             JsonDataException("Non-null value 'metering' was null at ${reader.path}")
                2 -> tracking =
                     contentBlockerTrackingAdapter.fromJson(reader) ?: throw
                             JsonDataException("Non-null value 'tracking' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence check runs only after endObject. For example,
        // {"template":{…},"metering":{…}} reads fine but then fails with "Required property
        // 'tracking' missing".
        return ContentBlockerError(
            template = template ?: throw JsonDataException("Required property 'template' missing at ${reader.path}"),
            metering = metering ?: throw JsonDataException("Required property 'metering' missing at ${reader.path}"),
            tracking = tracking ?: throw JsonDataException("Required property 'tracking' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentBlockerError?) {
        // A null value throws instead of writing a JSON null; callers that need nulls must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("template")
        contentBlockerTemplateAdapter.toJson(writer, value.template)
        writer.name("metering")
        contentBlockerMeteringAdapter.toJson(writer, value.metering)
        writer.name("tracking")
        contentBlockerTrackingAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentBlockerError)"
}
