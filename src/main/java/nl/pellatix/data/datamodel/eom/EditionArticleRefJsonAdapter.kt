/*
 * Reads and writes EditionArticleRef as a JSON object with the keys url and storagePath. fromJson
 * collects both keys into locals in one pass and constructs the ref only after endObject. Only url
 * is enforced, and it fails when it is missing or null. toJson writes both keys in a fixed order.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [EditionArticleRef]. `url` is required, `storagePath` may be absent or null.
 */
class EditionArticleRefJsonAdapter(moshi: Moshi) : JsonAdapter<EditionArticleRef>() {

    private val options = JsonReader.Options.of("url", "storagePath")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    /**
     * Because this adapter is nullable, a JSON null storagePath becomes Kotlin null instead of
     * throwing, which is unlike url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "storagePath")

    override fun toString(): String = "GeneratedJsonAdapter(EditionArticleRef)"

    override fun fromJson(reader: JsonReader): EditionArticleRef {
        reader.beginObject()
        var url: String? = null
        var storagePath: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                // An absent key and an explicit null both leave storagePath as null, so the two
                // inputs cannot be told apart after parsing.
                1 -> storagePath = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped with their full value, so any extra fields do not
                    // affect the result.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"storagePath":"x"} reads cleanly but then throws a missing-property error
        // for url.
        return EditionArticleRef(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            storagePath = storagePath
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditionArticleRef?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("storagePath")
        // storagePath goes through the nullable adapter, so a null value is written as a JSON null
        // rather than throwing.
        nullableStringAdapter.toJson(writer, value_.storagePath)
        writer.endObject()
    }
}
