/*
 * Reads and writes a BroadcastsResponse through Moshi, with the single channels list handled by a
 * nested list adapter.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BroadcastsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BroadcastsResponse>() {
    /**
     * selectName yields 0 for "channels" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channels")
    private val listOfChannelAdapter: JsonAdapter<List<BroadcastsResponse.Channel>> = moshi.adapter<List<BroadcastsResponse.Channel>>(Types.newParameterizedType(List::class.java, BroadcastsResponse.Channel::class.java), emptySet(), "channels")

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("BroadcastsResponse").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): BroadcastsResponse {
        reader.beginObject()
        var channels: List<BroadcastsResponse.Channel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here with unexpectedNull. If the key appears twice, the last
                // value wins.
                0 -> channels = listOfChannelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channels", "channels", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "channels" fails with missingProperty instead of returning an empty
        // list.
        return BroadcastsResponse(
            channels = channels ?: throw Util.missingProperty("channels", "channels", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BroadcastsResponse?) {
        // Nullable values need nullSafe() to wrap this adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        listOfChannelAdapter.toJson(writer, value.channels)
        writer.endObject()
    }
}
