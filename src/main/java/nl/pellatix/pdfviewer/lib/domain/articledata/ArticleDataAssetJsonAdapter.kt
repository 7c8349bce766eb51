/*
 * Converts an ArticleDataAsset to and from a JSON object whose caption, credit and fileName must
 * all be present, non-null strings. fromJson gathers the three values into locals while reading,
 * skips unknown names, and builds the asset only after the object ends. toJson writes the three
 * names back in a fixed order.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleDataAssetJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDataAsset>() {
    /**
     * selectName indices 0, 1 and 2 correspond to caption, credit and fileName, in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("caption", "credit", "fileName")
    /**
     * A single String adapter handles all three properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "caption")

    override fun fromJson(reader: JsonReader): ArticleDataAsset {
        var caption: String? = null
        var credit: String? = null
        var fileName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    caption = stringAdapter.fromJson(reader)
                    // An explicit null, such as {"caption": null}, fails here immediately with the
                    // path of that value.
                    if (caption == null) {
                        throw JsonDataException("Non-null value 'caption' was null at ${reader.path}")
                    }
                }
                1 -> {
                    credit = stringAdapter.fromJson(reader)
                    if (credit == null) {
                        throw JsonDataException("Non-null value 'credit' was null at ${reader.path}")
                    }
                }
                2 -> {
                    fileName = stringAdapter.fromJson(reader)
                    if (fileName == null) {
                        throw JsonDataException("Non-null value 'fileName' was null at ${reader.path}")
                    }
                }
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key, so extra keys are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent properties are checked in the order caption, credit, fileName, so a payload
        // holding only fileName fails on caption.
        return ArticleDataAsset(
                caption = caption ?: throw JsonDataException("Required property 'caption' missing at ${reader.path}"),
                credit = credit ?: throw JsonDataException("Required property 'credit' missing at ${reader.path}"),
                fileName = fileName ?: throw JsonDataException("Required property 'fileName' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleDataAsset?) {
        // Null assets are not written; wrap the adapter with nullSafe() to allow that.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        stringAdapter.toJson(writer, value.caption)
        writer.name("credit")
        stringAdapter.toJson(writer, value.credit)
        writer.name("fileName")
        stringAdapter.toJson(writer, value.fileName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleDataAsset)"
}
