/*
 * Reads and writes TopBar as a JSON object with the keys height, customTitle and teaser. Each
 * value is delegated to a Moshi adapter obtained in the constructor. Only height is required, and
 * customTitle and teaser stay null when absent. Unknown keys are skipped during reading. Unlike
 * Section, every property is passed straight to the constructor, so an absent key and an explicit
 * null give the same result.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TopBarJsonAdapter(moshi: Moshi): JsonAdapter<TopBar>() {

    /**
     * The index of each name is what selectName returns, and it must match the branches of the
     * when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "height",
        "customTitle",
        "teaser",
    )

    private val topBarHeightAdapter: JsonAdapter<TopBarHeight> = moshi.adapter(
        TopBarHeight::class.java,
        emptySet(),
        "height"
    )

    private val nullableTopBarCustomTitleAdapter: JsonAdapter<TopBarCustomTitle?> = moshi
        .adapter(
            TopBarCustomTitle::class.java,
            emptySet(),
            "customTitle"
        )

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "teaser"
    )

    override fun fromJson(reader: JsonReader): TopBar {
        var height: TopBarHeight? = null
        var customTitle: TopBarCustomTitle? = null
        var teaser: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for height throws here. An absent height key is caught when the
                // TopBar is built.
                0 -> height = topBarHeightAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'height' was null at ${reader.path}")
                1 -> customTitle = nullableTopBarCustomTitleAdapter.fromJson(reader)
                // teaser goes through Moshi's adapter for Any, so it stays untyped: a JSON object
                // becomes a Map, an array becomes a List and a number becomes a Double.
                2 -> teaser = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TopBar(
            height = height ?: throw JsonDataException("Required property 'height' missing at ${reader.path}"),
            customTitle = customTitle,
            teaser = teaser,
        )
    }

    /**
     * Always emits height, customTitle and teaser in this order. A null TopBar throws, so
     * nullSafe() is needed for nullable values.
     */
    override fun toJson(writer: JsonWriter, value: TopBar?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        topBarHeightAdapter.toJson(writer, value.height)
        writer.name("customTitle")
        nullableTopBarCustomTitleAdapter.toJson(writer, value.customTitle)
        writer.name("teaser")
        nullableAnyAdapter.toJson(writer, value.teaser)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TopBar)"
    }
}
