/*
 * Maps a JSON object with an integer "embedId" and the string fields "embedOptions", "title",
 * "thumbnail" and "type" to a GoalAlertFeedVideo and back. fromJson reads keys in any order into
 * nullable locals, failing at once on an explicit null and skipping unrecognised keys. After the
 * object closes it requires all five values before constructing the video. toJson always emits the
 * five fields in the same fixed order, reusing one int adapter and one string adapter.
 */
package nl.pellatix.edition.domain.goalalert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoalAlertFeedVideoJsonAdapter(moshi: Moshi) : JsonAdapter<GoalAlertFeedVideo>() {
    /**
     * selectName returns the position in this list, so indices 0 to 4 in fromJson must follow this
     * exact order.
     */
    private val options =
        JsonReader.Options.of("embedId", "embedOptions", "title", "thumbnail", "type")
    /**
     * Requesting the primitive int class gives Moshi's non-boxed int adapter; the !! holds because
     * Int always has a primitive counterpart.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "embedId")
    /**
     * Shared by all four string fields; the name "embedOptions" only labels lookup errors.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "embedOptions")

    override fun fromJson(reader: JsonReader): GoalAlertFeedVideo {
        var embedId: Int? = null
        var embedOptions: String? = null
        var title: String? = null
        var thumbnail: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "embedId" is parsed again and overwrites the earlier number.
                0 -> {
                    // The elvis check turns a null result into an error naming embedId and the
                    // reader's current path.
                    embedId =
                        intAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'embedId' was null at ${reader.path}")
                }
                1 -> {
                    embedOptions =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'embedOptions' was null at ${reader.path}")
                }
                2 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                }
                3 -> {
                    thumbnail =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'thumbnail' was null at ${reader.path}")
                }
                4 -> {
                    type =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                }
                -1 -> { // Unknown name, skip it.
                    // The unknown key and its entire value are consumed so that parsing continues
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field never seen throws here. For example, an object with embedId 12 and no "type"
        // fails with "Required property 'type' missing", and only the first absent field in
        // constructor order is named.
        return GoalAlertFeedVideo(
            embedId = embedId ?: throw JsonDataException("Required property 'embedId' missing at ${reader.path}"),
            embedOptions = embedOptions ?: throw JsonDataException("Required property 'embedOptions' missing at ${reader.path}"),
            title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
            thumbnail = thumbnail ?: throw JsonDataException("Required property 'thumbnail' missing at ${reader.path}"),
            type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: GoalAlertFeedVideo?) {
        // Writing a null video throws; wrap with nullSafe to emit JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed regardless of input order, e.g.
        // {"embedId":12,"embedOptions":"…","title":"…","thumbnail":"…","type":"…"}.
        writer.beginObject()
        writer.name("embedId")
        intAdapter.toJson(writer, value.embedId)
        writer.name("embedOptions")
        stringAdapter.toJson(writer, value.embedOptions)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value.thumbnail)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // The 40-character result fits within the initial capacity of 42.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("GoalAlertFeedVideo").append(")")
        }
    }
}
