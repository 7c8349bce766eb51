/*
 * Reads and writes PushSection as a JSON object with "title" and "categories" keys, delegating
 * each value to adapters obtained from the given Moshi. Reading matches keys against options by
 * index, skips unknown keys, and keeps the last value when a key repeats. Title may be null or
 * absent, but categories must be present and non-null. Writing emits both keys in a fixed order
 * and rejects a null PushSection.
 */
package nl.pellatix.edition.push.data.model

import android.annotation.SuppressLint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@SuppressLint("PrivateApi")
class PushSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "categories")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfPushSettingConfigAdapter: JsonAdapter<List<PushSettingConfig>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PushSettingConfig::class.java),
            emptySet(), "categories"
        )

    override fun toString(): String =
        buildString(33) {
            // Capacity 33 equals the result length: 21 for "GeneratedJsonAdapter(", 11 for
            // "PushSection" and 1 for ")".
            append("GeneratedJsonAdapter(").append("PushSection").append(')')
        }

    override fun fromJson(reader: JsonReader): PushSection {
        var title: String? = null

        var categories: List<PushSettingConfig>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)

                // An explicit JSON null fails here through unexpectedNull, whereas an absent key
                // is only caught after the loop by missingProperty.
                1 ->
                    categories = listOfPushSettingConfigAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categories", "categories", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PushSection(title, categories ?: throw Util.missingProperty("categories",
            "categories", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PushSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("categories")
        listOfPushSettingConfigAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
