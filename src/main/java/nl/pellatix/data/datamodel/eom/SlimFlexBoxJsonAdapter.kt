/*
 * Converts SlimFlexBox objects to and from JSON objects with ten known keys, and hands each value
 * to a child adapter that Moshi supplies once, at construction. fromJson collects values into
 * locals and tracks in a bit mask which of six defaultable fields appeared. It then builds the
 * object with a direct constructor call when all six appeared, and otherwise through a cached
 * reflective constructor that receives the mask. toJson writes the same ten keys in a fixed order.
 * The only mutable state is the cached constructor, which the reflective path fills on first use.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SlimFlexBoxJsonAdapter(moshi: Moshi) : JsonAdapter<SlimFlexBox>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson, so inserting or
     * reordering keys requires renumbering the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("layout",
            "backgroundColor", "background", "gradient", "contents", "dimensionRatio", "paddingTop",
            "paddingLeft", "paddingRight", "paddingBottom")

    private val slimLayoutParamsAdapter: JsonAdapter<SlimLayoutParams> =
            moshi.adapter<SlimLayoutParams>(SlimLayoutParams::class.java, emptySet(), "layout")

    private val nullableLightDarkColorAdapter: JsonAdapter<LightDarkColor?> =
            moshi.adapter<LightDarkColor?>(LightDarkColor::class.java, emptySet(), "backgroundColor")

    private val nullableSlimBackgroundAdapter: JsonAdapter<SlimBackground?> =
            moshi.adapter<SlimBackground?>(SlimBackground::class.java, emptySet(), "background")

    private val nullableSlimGradientAdapter: JsonAdapter<SlimGradient?> =
            moshi.adapter<SlimGradient?>(SlimGradient::class.java, emptySet(), "gradient")

    /**
     * Built from a parameterized List<SlimView> type so each element is read and written with the
     * SlimView adapter.
     */
    private val listOfSlimViewAdapter: JsonAdapter<List<SlimView>> =
            moshi.adapter<List<SlimView>>(Types.newParameterizedType(List::class.java,
                    SlimView::class.java), emptySet(), "contents")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet(), "dimensionRatio")

    /**
     * One shared adapter reads and writes all four padding fields.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "paddingTop")

    @Volatile
    private var constructorRef: Constructor<SlimFlexBox>? = null

    /**
     * Capacity 33 is the exact length of GeneratedJsonAdapter(SlimFlexBox).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SlimFlexBox").append(')')
    }

    /**
     * Object fields start as null so that absence can be detected after the loop. Primitive fields
     * start at zero; when absent, that zero is still passed on, but the mask bit makes the
     * defaults constructor use the declared default instead.
     */
    override fun fromJson(reader: JsonReader): SlimFlexBox {
        var layout: SlimLayoutParams? = null
        var backgroundColor: LightDarkColor? = null
        var background: SlimBackground? = null
        var gradient: SlimGradient? = null
        var contents: List<SlimView>? = null
        var dimensionRatio = 0.0
        var paddingTop = 0
        var paddingLeft = 0
        var paddingRight = 0
        var paddingBottom = 0
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra JSON properties
                    // are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-nullable field fails here with
                    // unexpectedNull, distinct from the missingProperty error raised after the
                    // loop when the key never appears.
                    layout = slimLayoutParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
                }
                1 -> {
                    backgroundColor = nullableLightDarkColorAdapter.fromJson(reader)
                    // Clearing bit 1, the parameter's position, marks backgroundColor as supplied
                    // even when its value is null, so the constructor does not substitute its
                    // default.
                    mask = mask and 0xfffffffd.toInt()
                }
                // background and gradient clear no mask bit, so they are passed as read and stay
                // null when the key is absent.
                2 -> background = nullableSlimBackgroundAdapter.fromJson(reader)
                3 -> gradient = nullableSlimGradientAdapter.fromJson(reader)
                4 -> {
                    contents = listOfSlimViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents", "contents", reader)
                }
                5 -> {
                    dimensionRatio = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dimensionRatio",
                            "dimensionRatio", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    paddingTop = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paddingTop", "paddingTop",
                            reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    paddingLeft = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paddingLeft", "paddingLeft", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    paddingRight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paddingRight",
                            "paddingRight", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    paddingBottom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paddingBottom", "paddingBottom", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc1d is -1 with bits 1, 5, 6, 7, 8 and 9 cleared, meaning every defaultable key
        // appeared. If only paddingLeft is missing, bit 7 stays set, the mask is 0xfffffc9d and
        // the reflective path runs.
        if (mask == 0xfffffc1d.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return SlimFlexBox(
                    layout = layout ?: throw Util.missingProperty("layout", "layout", reader),
                backgroundColor = backgroundColor,
                    background = background,
                    gradient = gradient,
                    contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
                dimensionRatio = dimensionRatio,
                    paddingTop = paddingTop,
                    paddingLeft = paddingLeft,
                    paddingRight = paddingRight,
                    paddingBottom = paddingBottom
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    (SlimFlexBox::class.java.getDeclaredConstructor(SlimLayoutParams::class.java, LightDarkColor::class.java,
            SlimBackground::class.java, SlimGradient::class.java,
            List::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
             ).also { this.constructorRef = it })
            // Arguments follow the ten constructor parameters, then the mask, whose set bits
            // select default values, and null for the marker parameter that only distinguishes
            // this constructor's signature.
            return localConstructor.newInstance(
                    layout ?: throw Util.missingProperty("layout", "layout", reader),
            backgroundColor,
                    background,
                    gradient,
                    contents ?: throw Util.missingProperty("contents", "contents", reader),
            dimensionRatio,
                    paddingTop,
                    paddingLeft,
                    paddingRight,
                    paddingBottom,
                    mask,
                    null
            )
        }
    }

    /**
     * Writes each of the ten keys in the same order as options. Nullable values go through their
     * nullable adapters rather than being skipped here, so whether nulls appear in the output
     * depends on the writer.
     */
    override fun toJson(writer: JsonWriter, value_: SlimFlexBox?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("layout")
        slimLayoutParamsAdapter.toJson(writer, value_
                .layout)
        writer.name("backgroundColor")
        nullableLightDarkColorAdapter.toJson(writer, value_
                .backgroundColor)
        writer.name("background")
        nullableSlimBackgroundAdapter.toJson(writer, value_
                .background)
        writer.name("gradient")
        nullableSlimGradientAdapter.toJson(writer, value_
                .gradient)
        writer.name("contents")
        listOfSlimViewAdapter.toJson(writer, value_
                .contents)
        writer.name("dimensionRatio")
        doubleAdapter.toJson(writer, value_.dimensionRatio)
        writer.name("paddingTop")
        intAdapter.toJson(writer, value_.paddingTop)
        writer.name("paddingLeft")
        intAdapter.toJson(writer, value_.paddingLeft)
        writer.name("paddingRight")
        intAdapter.toJson(writer, value_.paddingRight)
        writer.name("paddingBottom")
        intAdapter.toJson(writer, value_.paddingBottom)
        writer.endObject()
    }
}
