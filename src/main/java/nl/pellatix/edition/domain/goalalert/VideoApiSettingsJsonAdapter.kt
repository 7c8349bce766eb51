/*
 * Converts VideoApiSettings to and from a JSON object with Moshi, using one String delegate for
 * all five fields. fromJson collects values by name in any order and skips names it does not know.
 * It builds the settings only after the object closes and throws JsonDataException for any field
 * that is null or absent. toJson writes the five names in a fixed order.
 */
package nl.pellatix.edition.domain.goalalert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoApiSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoApiSettings>() {
    /**
     * Indexes 0 to 4 map to the when branches below; a name not in this list gives -1.
     */
    private val options =
        JsonReader.Options.of("user", "password", "brandShort", "endpointUrl", "product")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf<Annotation>(), "user"
    )

    override fun fromJson(reader: JsonReader): VideoApiSettings {
        reader.beginObject()
        // Nulls mark fields not yet seen.
        var user: String? = null
        var password: String? = null
        var brandShort: String? = null
        var endpointUrl: String? = null
        var product: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    user = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'user' was null at ${reader.path}")
                }
                1 -> {
                    // An explicit null fails here immediately, while an absent field fails only
                    // after the loop.
                    password = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'password' was null at ${reader.path}")
                }
                2 -> {
                    brandShort = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'brandShort' was null at ${reader.path}")
                }
                3 -> {
                    endpointUrl = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'endpointUrl' was null at ${reader.path}")
                }
                4 -> {
                    product = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'product' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value lets JSON that carries extra fields still parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"user":"a"} alone, the loop succeeds and construction fails on password, the first
        // missing argument.
        return VideoApiSettings(
            user = user ?: throw JsonDataException("Required property 'user' missing at ${reader.path}"),
            password = password ?: throw JsonDataException("Required property 'password' missing at ${reader.path}"),
            brandShort = brandShort ?: throw JsonDataException("Required property 'brandShort' missing at ${reader.path}"),
            endpointUrl = endpointUrl ?: throw JsonDataException("Required property 'endpointUrl' missing at ${reader.path}"),
            product = product ?: throw JsonDataException("Required property 'product' missing at ${reader.path}"),
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoApiSettings?) {
        // A null value is refused rather than written as JSON null; nullSafe() covers that case.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed, but fromJson matches by name, so it reads this output back
        // regardless of order.
        writer.beginObject()
        writer.name("user")
        stringAdapter.toJson(writer, value.user)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("brandShort")
        stringAdapter.toJson(writer, value.brandShort)
        writer.name("endpointUrl")
        stringAdapter.toJson(writer, value.endpointUrl)
        writer.name("product")
        stringAdapter.toJson(writer, value.product)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(VideoApiSettings)"
}
