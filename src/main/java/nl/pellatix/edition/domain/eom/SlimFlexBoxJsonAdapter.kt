/*
 * Converts SlimFlexBox to and from JSON objects by delegating each property to a child adapter
 * that Moshi supplies once, at construction. fromJson gathers the fields by name into nullable
 * locals and then assembles the object. toJson writes every property in a fixed order. Required
 * fields fail on absence or explicit null, while defaulted fields fall back to the constructor
 * defaults.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SlimFlexBoxJsonAdapter(moshi: Moshi) : JsonAdapter<SlimFlexBox>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * layout through 9 for paddingBottom, and -1 for any other name.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("layout", "backgroundColor", "background", "gradient",
                    "contents", "dimensionRatio", "paddingTop", "paddingLeft", "paddingRight",
                    "paddingBottom")

    private val slimLayoutParamsAdapter: JsonAdapter<SlimLayoutParams> =
            moshi.adapter(SlimLayoutParams::class.java, emptySet(), "layout")

    // The qualifier is read back from this field's own annotations.
    @field:JsonRgbaColor
    private val intAtJsonRgbaColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            Types.getFieldJsonQualifierAnnotations(SlimFlexBoxJsonAdapter::class.java,
                    "intAtJsonRgbaColorAdapter"), "backgroundColor")

    /**
     * The nullable type lets background be absent or explicit JSON null without an error.
     */
    private val nullableSlimBackgroundAdapter: JsonAdapter<SlimBackground?> =
            moshi.adapter(SlimBackground::class.java, emptySet(), "background")

    private val nullableSlimGradientAdapter: JsonAdapter<SlimGradient?> =
            moshi.adapter(SlimGradient::class.java, emptySet(), "gradient")

    private val listOfSlimViewAdapter: JsonAdapter<List<SlimView>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SlimView::class.java),
                    emptySet(), "contents")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "dimensionRatio")

    /**
     * This adapter is shared by all four padding fields, even though it was created with
     * paddingTop's name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "paddingTop")

    override fun toString(): String = "GeneratedJsonAdapter(SlimFlexBox)"

    /**
     * Requires the reader to be positioned at an object and consumes it through the closing brace.
     */
    override fun fromJson(reader: JsonReader): SlimFlexBox {
        reader.beginObject()
        // A null in these locals means the name never appeared or, for background and gradient,
        // that it held JSON null; a repeated name overwrites the earlier value.
        var backgroundColor: Int? = null
        var layout: SlimLayoutParams? = null
        var background: SlimBackground? = null
        var gradient: SlimGradient? = null
        var contents: List<SlimView>? = null
        var dimensionRatio: Double? = null
        var paddingTop: Int? = null
        var paddingLeft: Int? = null
        var paddingRight: Int? = null
        var paddingBottom: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> layout = slimLayoutParamsAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'layout' was " +
                                "null at ${reader.path}")
                // A value that is present but null is rejected, unlike an absent one, which keeps
                // the default of 0.
                1 -> backgroundColor = intAtJsonRgbaColorAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'backgroundColor' was " +
                                "null at ${reader.path}")
                // There is no null check here, so JSON null for background or gradient is stored
                // as null, the same as leaving the key out.
                2 -> background = nullableSlimBackgroundAdapter.fromJson(reader)
                3 -> gradient = nullableSlimGradientAdapter.fromJson(reader)
                4 -> contents = listOfSlimViewAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'contents' was " +
                                "null at ${reader.path}")
                5 -> dimensionRatio = doubleAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'dimensionRatio' was " +
                                "null at ${reader.path}")
                6 -> paddingTop = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'paddingTop' was " +
                                "null at ${reader.path}")
                7 -> paddingLeft = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'paddingLeft' was " +
                                "null at ${reader.path}")
                8 -> paddingRight = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'paddingRight' was " +
                                "null at ${reader.path}")
                9 -> paddingBottom = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'paddingBottom' was " +
                                "null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so both the name and its
                    // whole value, nested content included, are skipped to keep the reader
                    // aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only layout and contents are required. The defaulted arguments are omitted so the
        // constructor applies its defaults, because a null local cannot be passed to a non-null
        // Int or Double parameter. These errors are raised after endObject, so the reported path
        // lies past the object.
        val result = SlimFlexBox(
                layout = layout ?: throw JsonDataException("Required property 'layout' missing " +
                        "at ${reader.path}"),
                background = background,
                gradient = gradient,
                contents = contents ?: throw JsonDataException("Required property 'contents' " +
                        "missing at ${reader.path}")
        )
        // Overlays the values that were read onto the defaults: an object with only the required
        // fields plus paddingLeft 8 yields paddingLeft 8, dimensionRatio 1.0 and paddingTop 0.
        return result.copy(
                backgroundColor = backgroundColor ?: result.backgroundColor,
                dimensionRatio = dimensionRatio ?: result.dimensionRatio,
                paddingTop = paddingTop ?: result.paddingTop,
                paddingLeft = paddingLeft ?: result.paddingLeft,
                paddingRight = paddingRight ?: result.paddingRight,
                paddingBottom = paddingBottom ?: result.paddingBottom
        )
    }

    /**
     * Writes all ten names in the same order as options, including properties still at their
     * default values.
     */
    override fun toJson(writer: JsonWriter, value: SlimFlexBox?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        writer.beginObject()
        writer.name("layout")
        slimLayoutParamsAdapter.toJson(writer, value.layout)
        writer.name("backgroundColor")
        intAtJsonRgbaColorAdapter.toJson(writer, value.backgroundColor)
        writer.name("background")
        nullableSlimBackgroundAdapter.toJson(writer, value.background)
        writer.name("gradient")
        nullableSlimGradientAdapter.toJson(writer, value.gradient)
        writer.name("contents")
        listOfSlimViewAdapter.toJson(writer, value.contents)
        writer.name("dimensionRatio")
        doubleAdapter.toJson(writer, value.dimensionRatio)
        writer.name("paddingTop")
        intAdapter.toJson(writer, value.paddingTop)
        writer.name("paddingLeft")
        intAdapter.toJson(writer, value.paddingLeft)
        writer.name("paddingRight")
        intAdapter.toJson(writer, value.paddingRight)
        writer.name("paddingBottom")
        intAdapter.toJson(writer, value.paddingBottom)
        writer.endObject()
    }
}
