/*
 * Converts between JSON and GoalAlertFeed by hand. It reads a top-level object whose "feed" array
 * and "videoApiSettings" object are each decoded by an adapter taken from the supplied Moshi
 * instance. fromJson accepts the two keys in any order and skips keys it does not know. It builds
 * the feed only after the closing brace, once both values are present, and toJson writes the two
 * keys back in a fixed order.
 */
package nl.pellatix.edition.domain.goalalert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GoalAlertFeedJsonAdapter(moshi: Moshi) : JsonAdapter<GoalAlertFeed>() {
    /**
     * Position in this list is what selectName returns: 0 for "feed", 1 for "videoApiSettings", -1
     * for anything else, so it must stay aligned with the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("feed", "videoApiSettings")
    /**
     * Decoding each entry is left to whatever adapter Moshi supplies for GoalAlertFeedEntry; the
     * trailing name only labels errors.
     */
    private val listOfGoalAlertFeedEntryAdapter = moshi.adapter<List<GoalAlertFeedEntry>>(Types.newParameterizedType(List::class.java, GoalAlertFeedEntry::class.java), emptySet(),"feed")
    private val videoApiSettingsAdapter = moshi.adapter<VideoApiSettings>(VideoApiSettings::class.java, emptySet(), "videoApiSettings")

    override fun fromJson(reader: JsonReader): GoalAlertFeed {
        var feed: List<GoalAlertFeedEntry>? = null
        var videoApiSettings: VideoApiSettings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, it is read again and the later value replaces the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    feed = listOfGoalAlertFeedEntryAdapter.fromJson(reader)
                    if (feed == null) {
                        throw JsonDataException("Non-null value 'feed' was null at ${reader.path}")
                    }
                }
                1 -> {
                    videoApiSettings = videoApiSettingsAdapter.fromJson(reader)
                    if (videoApiSettings == null) {
                        throw JsonDataException("Non-null value 'videoApiSettings' was null at ${reader.path}")
                    }
                }

                -1 -> { // Unknown name, skip it.
                    // The unknown name and its whole value, nested objects or arrays included,
                    // must both be consumed so that the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so {"feed": []} alone fails here instead of yielding a
        // half-built feed; an empty list itself is accepted.
        if (feed == null) {
            throw JsonDataException("Required property 'feed' missing at ${reader.path}")
        }
        if (videoApiSettings == null) {
            throw JsonDataException("Required property 'videoApiSettings' missing at ${reader.path}")
        }
        return GoalAlertFeed(feed, videoApiSettings)
    }

    override fun toJson(writer: JsonWriter, value: GoalAlertFeed?) {
        // A top-level null is rejected, so callers who need null written must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed")
        listOfGoalAlertFeedEntryAdapter.toJson(writer, value.feed)
        writer.name("videoApiSettings")
        videoApiSettingsAdapter.toJson(writer, value.videoApiSettings)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("GoalAlertFeed").append(")")
        }
    }
}
