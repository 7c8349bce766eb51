/*
 * Converts SlimTextStyle to and from a JSON object with fourteen known property names, using one
 * Moshi adapter per value type, each looked up once in the constructor. fromJson reads each name
 * into a local variable, then fills any property that was absent from a default SlimTextStyle
 * through copy. For nullable properties, a separate flag records whether the name appeared, so an
 * explicit null is kept rather than replaced by the default. toJson always writes all fourteen
 * names, in the same order as the options list.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SlimTextStyleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlimTextStyle>() {
    /**
     * selectName returns a position in this list, so the order here must match the numbered
     * branches in fromJson. Inserting or reordering a name without renumbering those branches
     * would route values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "background",
            "color",
            "responsive",
            "size",
            "alignX",
            "alignY",
            "fontStyle",
            "letterSpacing",
            "lineHeight",
            "shadowColor",
            "shadowColorOffsetX",
            "shadowColorOffsetY",
            "shadowRadius",
            "overrides",
            )

    /**
     * The qualifier is read back by field name through getFieldJsonQualifierAnnotations, so
     * renaming this field without changing the string breaks the lookup. This one adapter serves
     * background, color and shadowColor.
     */
    @field:JsonRgbaColor
    private val nullableIntAtJsonRgbaColorAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            Types.getFieldJsonQualifierAnnotations(SlimTextStyleJsonAdapter::class.java,
                    "nullableIntAtJsonRgbaColorAdapter"), "background")

    /**
     * Used only for responsive. An explicit JSON null for it is rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "responsive")

    /**
     * Shared by size, letterSpacing, lineHeight and shadowRadius. These are the float properties
     * that may hold null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "size")

    @field:JsonAlignX
    private val intAtJsonAlignXAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            Types.getFieldJsonQualifierAnnotations(SlimTextStyleJsonAdapter::class.java, "intAtJsonAlignXAdapter"),
            "alignX")

    @field:JsonAlignY
    private val intAtJsonAlignYAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            Types.getFieldJsonQualifierAnnotations(SlimTextStyleJsonAdapter::class.java, "intAtJsonAlignYAdapter"),
            "alignY")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "fontStyle")

    /**
     * Shared by the two shadow offsets, whose parsed nulls are rejected.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "shadowColorOffsetX")

    private val listOfTextOverrideAdapter: JsonAdapter<List<TextOverride>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TextOverride::class.java),
                    emptySet(), "overrides")

    /**
     * Precondition: the reader is positioned at an object. Any other token fails in beginObject.
     */
    override fun fromJson(reader: JsonReader): SlimTextStyle {
        // For non-nullable properties, a local that is still null after the loop means the name
        // never appeared.
        var background: Int? = null

        var color: Int? = null

        var responsive: Boolean? = null

        var size: Float? = null

        var alignX: Int? = null

        var alignY: Int? = null

        var fontStyle: List<String>? = null

        var letterSpacing: Float? = null

        var lineHeight: Float? = null

        var shadowColor: Int? = null

        var shadowColorOffsetX: Float? = null

        var shadowColorOffsetY: Float? = null

        var shadowRadius: Float? = null

        var overrides: List<TextOverride>? = null

        // Flags exist only for nullable properties, because null is a legal parsed value there and
        // cannot signal absence. For example, {"background": null} sets the flag and keeps null,
        // while {} leaves the flag at 0 and takes the default.
        var backgroundSet = 0b0
        var colorSet = 0b0
        var sizeSet = 0b0
        var letterSpacingSet = 0b0
        var lineHeightSet = 0b0
        var shadowColorSet = 0b0
        var shadowRadiusSet = 0b0

        reader.beginObject()
        // If a name repeats, each later value overwrites the earlier one, so the last occurrence
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    background = nullableIntAtJsonRgbaColorAdapter.fromJson(reader)
                    backgroundSet = 0b1
                }
                1 -> {
                    color = nullableIntAtJsonRgbaColorAdapter.fromJson(reader)
                    colorSet = 0b1
                }
                2 -> {
                    // An explicit null for a non-nullable property throws rather than falling back
                    // to the default. Only a missing name gets the default.
                    responsive = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'responsive' was null at ${reader.path}")
                }
                3 -> {
                    size = nullableFloatAdapter.fromJson(reader)
                    sizeSet = 0b1
                }
                4 -> {
                    alignX = intAtJsonAlignXAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'alignX' was null at ${reader.path}")
                }
                5 -> {
                    alignY = intAtJsonAlignYAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'alignY' was null at ${reader.path}")
                }
                6 -> {
                    fontStyle = listOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'fontStyle' was null at ${reader.path}")
                }
                7 -> {
                    letterSpacing = nullableFloatAdapter.fromJson(reader)
                    letterSpacingSet = 0b1
                }
                8 -> {
                    lineHeight = nullableFloatAdapter.fromJson(reader)
                    lineHeightSet = 0b1
                }
                9 -> {
                    shadowColor = nullableIntAtJsonRgbaColorAdapter.fromJson(reader)
                    shadowColorSet = 0b1
                }
                10 -> {
                    shadowColorOffsetX = floatAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'shadowColorOffsetX' was null at ${reader.path}")
                }
                11 -> {
                    shadowColorOffsetY = floatAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'shadowColorOffsetY' was null at ${reader.path}")
                }
                12 -> {
                    shadowRadius = nullableFloatAdapter.fromJson(reader)
                    shadowRadiusSet = 0b1
                }
                13 -> {
                    overrides = listOfTextOverrideAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'overrides' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the unknown value, including any nested object or array,
                    // so the next hasNext sees the following name.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader after this object for any
        // enclosing adapter.
        reader.endObject()
        // Defaults instance, built with the parsed size so defaults derived from it follow,
        // supplies the values for absent properties.
        val result = if (sizeSet == 0b1) SlimTextStyle(size = size) else SlimTextStyle()
        // Flagged properties choose between the parsed value (possibly null) and the default; the
        // others use elvis. For example, {"size": 20, "alignX": 1} builds SlimTextStyle(size =
        // 20), then overrides alignX with 1, and takes every other value from that instance.
        return result.copy(
                background = if (backgroundSet == 0b1) background else result.background,
                color = if (colorSet == 0b1) color else result.color,
                responsive = responsive ?: result.responsive,
                size = if (sizeSet == 0b1) size else result.size,
                alignX = alignX ?: result.alignX,
                alignY = alignY ?: result.alignY,
                fontStyle = fontStyle ?: result.fontStyle,
                letterSpacing = if (letterSpacingSet == 0b1) letterSpacing else result.letterSpacing,
                lineHeight = if (lineHeightSet == 0b1) lineHeight else result.lineHeight,
                shadowColor = if (shadowColorSet == 0b1) shadowColor else result.shadowColor,
                shadowColorOffsetX = shadowColorOffsetX ?: result.shadowColorOffsetX,
                shadowColorOffsetY = shadowColorOffsetY ?: result.shadowColorOffsetY,
                shadowRadius = if (shadowRadiusSet == 0b1) shadowRadius else result.shadowRadius,
                overrides = overrides ?: result.overrides
                )
    }

    /**
     * Writes every property, including null ones, under the same names fromJson reads. Output from
     * this method can therefore be read back into an equal style.
     */
    override fun toJson(writer: JsonWriter, value: SlimTextStyle?) {
        // A null style is refused here. Callers must wrap the adapter with nullSafe to write one.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        nullableIntAtJsonRgbaColorAdapter.toJson(writer, value.background)
        writer.name("color")
        nullableIntAtJsonRgbaColorAdapter.toJson(writer, value.color)
        writer.name("responsive")
        booleanAdapter.toJson(writer, value.responsive)
        writer.name("size")
        nullableFloatAdapter.toJson(writer, value.size)
        writer.name("alignX")
        intAtJsonAlignXAdapter.toJson(writer, value.alignX)
        writer.name("alignY")
        intAtJsonAlignYAdapter.toJson(writer, value.alignY)
        writer.name("fontStyle")
        listOfStringAdapter.toJson(writer, value.fontStyle)
        writer.name("letterSpacing")
        nullableFloatAdapter.toJson(writer, value.letterSpacing)
        writer.name("lineHeight")
        nullableFloatAdapter.toJson(writer, value.lineHeight)
        writer.name("shadowColor")
        nullableIntAtJsonRgbaColorAdapter.toJson(writer, value.shadowColor)
        writer.name("shadowColorOffsetX")
        floatAdapter.toJson(writer, value.shadowColorOffsetX)
        writer.name("shadowColorOffsetY")
        floatAdapter.toJson(writer, value.shadowColorOffsetY)
        writer.name("shadowRadius")
        nullableFloatAdapter.toJson(writer, value.shadowRadius)
        writer.name("overrides")
        listOfTextOverrideAdapter.toJson(writer, value.overrides)
        writer.endObject()
    }

    /**
     * Fixed label that names the adapted type. It has no effect on reading or writing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(SlimTextStyle)"
}
