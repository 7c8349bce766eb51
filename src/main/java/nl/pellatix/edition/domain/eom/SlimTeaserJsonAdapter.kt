/*
 * Converts SlimTeaser to and from a JSON object with the keys articleId, flexbox and articleRef,
 * handing each value to a Moshi adapter built once in the constructor. Reading walks the object's
 * keys by their index in the options table, gathers the values in locals, then builds the teaser.
 * Writing emits all three keys in a fixed order.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [SlimTeaser]
 */
class SlimTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<SlimTeaser>() {
    /**
     * The key order here fixes the indices that selectName returns, so it must match the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleId", "flexbox",
            "articleRef")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "articleId")

    private val slimFlexBoxAdapter: JsonAdapter<SlimFlexBox> =
            moshi.adapter(SlimFlexBox::class.java, emptySet(), "flexbox")

    private val nullableSlimArticleRefAdapter: JsonAdapter<SlimArticleRef?> =
            moshi.adapter(SlimArticleRef::class.java, emptySet(), "articleRef")

    /**
     * Flexbox is required: a JSON null for it throws at once, and a missing key throws once the
     * object is closed.
     */
    override fun fromJson(reader: JsonReader): SlimTeaser {
        var articleId: String? = null
        // The _set flags record whether a key appeared, so an absent key keeps the constructor
        // default while an explicit null is stored.
        var articleId_set = false
        var flexbox: SlimFlexBox? = null
        var articleRef: SlimArticleRef? = null
        var articleRef_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    articleId = this.nullableStringAdapter.fromJson(reader)
                    articleId_set = true
                }
                1 -> flexbox = this.slimFlexBoxAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'flexbox' was null at " +
                                "${reader.path}")
                2 -> {
                    articleRef = this.nullableSlimArticleRefAdapter.fromJson(reader)
                    articleRef_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The teaser is first built from the required field alone, so the optional fields start at
        // their constructor defaults.
        val result = SlimTeaser(
            flexbox = flexbox ?: throw JsonDataException("Required property 'flexbox' missing at " +
                    "${reader.path}")
        )
        // copy overlays only the optional values that were read; with no articleRef key, the
        // default null stays.
        return result.copy(
            articleId = if (articleId_set) articleId else
                    result.articleId,
            articleRef = if (articleRef_set) articleRef else
                    result.articleRef
        )
    }

    override fun toJson(writer: JsonWriter, value: SlimTeaser?) {
        // A null value is rejected rather than written; wrapping the adapter with nullSafe lets it
        // accept null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleId")
        this.nullableStringAdapter.toJson(writer, value.articleId)
        writer.name("flexbox")
        this.slimFlexBoxAdapter.toJson(writer, value.flexbox)
        writer.name("articleRef")
        this.nullableSlimArticleRefAdapter.toJson(writer, value.articleRef)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SlimTeaser").append(')')
    }
}
