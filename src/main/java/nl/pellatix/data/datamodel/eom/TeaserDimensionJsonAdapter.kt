/*
 * Decodes and encodes TeaserDimension as a JSON object with the keys type, widthPercent,
 * aspectRatio and height, where the JSON key aspectRatio maps to the aspectRatioString property.
 * fromJson reads the keys in any order, skips unknown ones and records in a bit mask which of the
 * four keys appeared. toJson always writes all four keys in a fixed order. If any key is missing,
 * the object is built through the Kotlin defaults constructor, which is looked up reflectively
 * once and then kept in constructorRef.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class TeaserDimensionJsonAdapter(moshi: Moshi) : JsonAdapter<TeaserDimension>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "widthPercent", "aspectRatio",
            "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * Uses the boxed Float type so that this adapter can return and accept null for widthPercent.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "widthPercent")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "aspectRatioString")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "height")

    /**
     * Holds the defaults constructor once it has been found. It is volatile so a lookup stored by
     * one thread is visible to other threads; concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TeaserDimension>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TeaserDimension").append(')')
    }

    override fun fromJson(reader: JsonReader): TeaserDimension {
        reader.beginObject()
        var type: String? = null
        var widthPercent: Float? = null
        var aspectRatioString: String? = null
        var height: Int? = null
        // Starts with every bit set, and each key read clears its own bit: bit 0 for type, 1 for
        // widthPercent, 2 for aspectRatio and 3 for height. A bit still set after the loop means
        // that parameter was absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Only type rejects an explicit JSON null; the other three keys accept null
                    // values.
                    type = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    widthPercent = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    aspectRatioString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The four low bits are all cleared only when every key appeared. Example: JSON with only
        // type and height clears bits 0 and 3, giving 0xfffffff6, which fails this test and takes
        // the reflective path.
        if (mask0 == 0xfffffff0.toInt()) {
            return TeaserDimension(
                    type!!,
                    widthPercent,
                    aspectRatioString,
                    height
            )
        } else {
            // Some properties were absent; the synthetic constructor fills in their defaults.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter types must match the defaults constructor exactly: the four
                // properties, then an int mask, then the marker. This is the same order as the
                // newInstance arguments below.
                localConstructor = TeaserDimension::class.java.getDeclaredConstructor(
                        String::class.java,
                        Float::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                    type,
                    widthPercent,
                    aspectRatioString,
                    height,
                    mask0,
                    null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: TeaserDimension?) {
        // A null value is refused here; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("widthPercent")
        nullableFloatAdapter.toJson(writer, value_.widthPercent)
        // Writes under the same key that fromJson reads, so the output can be read back by this
        // adapter.
        writer.name("aspectRatio")
        nullableStringAdapter.toJson(writer, value_.aspectRatioString)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
