/*
 * Decodes and encodes TextOverride as a JSON object with required int keys start and end and an
 * optional values object. fromJson tracks only whether values appeared, in bit 2 of a mask,
 * because values is the only parameter with a default. If values was read, the plain constructor
 * is called. Otherwise the Kotlin defaults constructor, looked up once and cached in
 * constructorRef, supplies TextOverrideValue(). toJson writes all three keys.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class TextOverrideJsonAdapter(moshi: Moshi) : JsonAdapter<TextOverride>() {
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "values")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "start")

    private val textOverrideValueAdapter: JsonAdapter<TextOverrideValue> = moshi.adapter(
            TextOverrideValue::class.java, emptySet(), "values")

    @Volatile
    private var constructorRef: Constructor<TextOverride>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TextOverride").append(')')
    }

    override fun fromJson(reader: JsonReader): TextOverride {
        reader.beginObject()
        // Only bit 2 is ever cleared. start and end have no defaults, so their presence is checked
        // with null tests instead of mask bits.
        var mask0 = -1
        var start: Int? = null
        var end: Int? = null
        var values: TextOverrideValue? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    start = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("start", "start", reader)
                }

                1 -> {
                    end = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("end", "end", reader)
                }

                2 -> {
                    // An explicit null for values is an error, while leaving the key out gives the
                    // default.
                    values = textOverrideValueAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("values", "values", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"start":0,"end":5} leaves mask0 at -1, so this test fails and the defaults
        // constructor builds values.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with reflection defaults are present.
            return TextOverride(
                    start ?: throw Util.missingProperty("start", "start", reader),
                    end ?: throw Util.missingProperty("end", "end", reader),
                    values!!
            )
        } else {
            // Synthetic constructor that fills in the defaults of absent parameters.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = TextOverride::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        TextOverrideValue::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // start and end are checked before the call, so a missing one throws missingProperty
            // in either branch. values is passed as null with bit 2 still set, which makes the
            // constructor use its declared default.
            return localConstructor.newInstance(
                    start ?: throw Util.missingProperty("start", "start", reader),
                    end ?: throw Util.missingProperty("end", "end", reader),
                    values,
                    mask0,
                    null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: TextOverride?) {
        // A null value is refused here; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        intAdapter.toJson(writer, value_.start)
        writer.name("end")
        intAdapter.toJson(writer, value_.end)
        writer.name("values")
        textOverrideValueAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
