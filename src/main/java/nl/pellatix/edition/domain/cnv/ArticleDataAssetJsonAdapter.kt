/*
 * Reads and writes ArticleDataAsset as a JSON object with three required string keys: caption,
 * credit and fileName. fromJson reads each value through one shared String adapter into nullable
 * locals, skips unknown keys, and builds the asset only when all three were present. toJson writes
 * the three keys back under the same names, so a written asset reads back unchanged.
 */
package nl.pellatix.edition.domain.cnv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleDataAssetJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ArticleDataAsset>() {
    /**
     * The index order is caption 0, credit 1, fileName 2, and it must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("caption", "credit",
            "fileName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "caption")

    override fun fromJson(reader: JsonReader): ArticleDataAsset {
        var caption: String? = null
        var credit: String? = null
        var fileName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key gives -1, and its name and value are both skipped so parsing
                    // resumes at the next key; {"width":800,"caption":"A",...} ignores width.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws here at once, so a null left after the loop always
                    // means the key never appeared; a repeated key keeps its last value.
                    caption = stringAdapter.fromJson(reader)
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
            }
        }
        reader.endObject()
        // Missing keys are reported in the order caption, credit, fileName, so only the first
        // absent one appears in the message.
        if (caption == null) {
            throw JsonDataException("Required property 'caption' missing at ${reader.path}")
        }
        if (credit == null) {
            throw JsonDataException("Required property 'credit' missing at ${reader.path}")
        }
        if (fileName == null) {
            throw JsonDataException("Required property 'fileName' missing at ${reader.path}")
        }
        return ArticleDataAsset(
                caption = caption,
                credit = credit,
                fileName = fileName
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleDataAsset?) {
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

    /**
     * Returns GeneratedJsonAdapter(ArticleDataAsset); 41 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ArticleDataAsset").append(')')
    }
}
