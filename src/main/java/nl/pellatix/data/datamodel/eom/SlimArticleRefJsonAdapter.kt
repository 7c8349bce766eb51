/*
 * Reads and writes SlimArticleRef as a JSON object with url and storagePath. fromJson matches
 * names through options, requires a non-null url, and uses a bit mask to note whether storagePath
 * appeared. It builds the instance through the primary constructor when it did, and otherwise
 * through a cached reflective defaults constructor. toJson writes both properties in order.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SlimArticleRefJsonAdapter(moshi: Moshi) : JsonAdapter<SlimArticleRef>() {
    /**
     * Index 0 is url and index 1 is storagePath; the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "storagePath")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "storagePath")

    @Volatile
    private var constructorRef: Constructor<SlimArticleRef>? = null

    /**
     * Capacity 36 is the exact length: 21 for "GeneratedJsonAdapter(", 14 for the type name, and 1
     * for ")".
     */
    override fun toString(): String {
        val s = StringBuilder(36).append("GeneratedJsonAdapter(").append("SlimArticleRef")
                .append(')').toString()
        return s
    }

    override fun fromJson(reader: JsonReader): SlimArticleRef {
        reader.beginObject()
        var url: String? = null
        var storagePath: String? = null
        // Only bit 1 (0x2, storagePath) is ever cleared, so mask ends as either -1 or 0xfffffffd
        // (-3).
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                }
                1 -> {
                    // An explicit JSON null counts as given, so the primary constructor receives
                    // null.
                    storagePath = nullableStringAdapter.fromJson(reader)
                    // Clear the bit of storagePath: it was given explicitly
                    mask = mask and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were present, so the primary constructor can be used
        if (mask == 0xfffffffd.toInt()) {
            return SlimArticleRef(
                    url = url ?: throw Util.missingProperty("url", "url", reader),
                    storagePath = storagePath)
        } else {
            // With storagePath absent, mask stays -1, and the defaults constructor applies
            // storagePath's declared default because bit 1 is set; the lookup result is cached in
            // constructorRef for later calls.
            val localConstructor = constructorRef ?: SlimArticleRef::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .apply { constructorRef = this }
            return localConstructor.newInstance(url ?: throw Util.missingProperty("url", "url", reader),
                    storagePath, mask, null)
        }
    }

    /**
     * Throws on a null value; storagePath is always named, and whether a null value is emitted
     * depends on the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value_: SlimArticleRef?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("storagePath")
        nullableStringAdapter.toJson(writer, value_.storagePath)
        writer.endObject()
    }
}
