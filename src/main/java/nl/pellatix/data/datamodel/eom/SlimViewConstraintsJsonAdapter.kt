/*
 * Converts SlimViewConstraints to and from a JSON object keyed order, grow, shrink, alignSelf and
 * basisPercent. fromJson reads each known key through the int, float or JsonAlignSelf-qualified
 * int adapter, and clears that key's bit in a mask. If all five keys were read, it calls the
 * constructor directly. Otherwise it uses the defaults constructor, found by reflection and cached
 * in constructorRef, so unread properties keep their declared defaults.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SlimViewConstraintsJsonAdapter(moshi: Moshi) : JsonAdapter<SlimViewConstraints>() {
    /**
     * Holds the defaults constructor after the first lookup; if two threads miss at once, both
     * look it up and either result serves.
     */
    @Volatile
    private var constructorRef: Constructor<SlimViewConstraints>? = null

    /**
     * The index of each name is what selectName returns, so this order must match the when
     * branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order",
        "grow",
        "shrink",
        "alignSelf",
        "basisPercent",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "order")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "grow")

    /**
     * alignSelf goes through the adapter Moshi supplies for Int with the JsonAlignSelf qualifier,
     * not through the plain int adapter.
     */
    private val intAtJsonAlignSelfAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        setOf(JsonAlignSelf()),
        "alignSelf"
    )

    override fun toString() = buildString(41) {
        append("GeneratedJsonAdapter(").append("SlimViewConstraints").append(')')
    }

    override fun fromJson(reader: JsonReader): SlimViewConstraints {

        var order: Int?
        var grow: Float?
        var shrink: Float?
        var alignSelf: Int?
        var basisPercent: Float?

        // A set bit marks a property that was not read and keeps its constructor default
        var mask0 = -1

        // These are placeholders: the defaults constructor ignores any argument whose mask bit is
        // still set and uses the declared default instead.
        order = 0
        grow = 0f
        shrink = 0f
        alignSelf = 0
        basisPercent = 0f
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; only an
                    // absent key gets the default.
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "order",
                        "order",
                        reader
                    )
                    // Clears bit 0; the other four properties clear bits 1 to 4 in the same way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    grow = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "grow",
                        "grow",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    shrink = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shrink",
                        "shrink",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    alignSelf = intAtJsonAlignSelfAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alignSelf",
                        "alignSelf",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    basisPercent = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "basisPercent",
                        "basisPercent",
                        reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()


        // All five low bits cleared means every key was present. For example, reading only grow
        // and shrink leaves mask0 at 0xfffffff9, so the reflective path below supplies defaults
        // for order, alignSelf and basisPercent.
        if (mask0 == 0xffffffe0.toInt()) {
            return SlimViewConstraints(
                order!!,
                grow!!,
                shrink!!,
                alignSelf!!,
                basisPercent!!,
            )
        }


        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<SlimViewConstraints> = constructorRef ?:
        SlimViewConstraints::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Kotlin's defaults constructor takes the five values, the mask and a null marker, and
        // substitutes the declared default wherever the mask bit is set.
        return localConstructor.newInstance(
            order,
            grow,
            shrink,
            alignSelf,
            basisPercent,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlimViewConstraints?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, even when it equals its default, so reading this output back
        // through fromJson takes the all-present path.
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("grow")
        floatAdapter.toJson(writer, value_.grow)
        writer.name("shrink")
        floatAdapter.toJson(writer, value_.shrink)
        writer.name("alignSelf")
        intAtJsonAlignSelfAdapter.toJson(writer, value_.alignSelf)
        writer.name("basisPercent")
        floatAdapter.toJson(writer, value_.basisPercent)
        writer.endObject()
    }
}
