/*
 * Converts SlimTextStyle to and from a JSON object through Moshi, with one delegate adapter per
 * property type built once when the adapter is created. fromJson reads each name by its index in
 * options into a local variable and records in a bit mask which defaulted properties were present.
 * It then calls either the primary constructor or, if any defaulted property was absent, the
 * Kotlin synthetic defaults constructor, which it finds by reflection and caches. toJson writes
 * all fourteen properties in one fixed order.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SlimTextStyleJsonAdapter(moshi: Moshi) : JsonAdapter<SlimTextStyle>() {

    /**
     * selectName returns a matched name's position in this list, so inserting or reordering an
     * entry shifts every index that fromJson's when handles; any name not listed yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "backgroundColor",
            "color",
            "responsive",
            "size",
            "alignX",
            "alignY",
            "fontDefinition",
            "letterSpacing",
            "lineHeight",
            "shadowColor",
            "shadowColorOffsetX",
            "shadowColorOffsetY",
            "shadowRadius",
            "overrides",
        )

    /**
     * Shared by backgroundColor and shadowColor, just as floatAdapter serves size and both shadow
     * offsets, and nullableFloatAdapter serves letterSpacing, lineHeight and shadowRadius.
     */
    private val nullableLightDarkColorAdapter: JsonAdapter<LightDarkColor?> =
        moshi.adapter(LightDarkColor::class.java, emptySet(), "backgroundColor")
    private val lightDarkColorAdapter: JsonAdapter<LightDarkColor> =
        moshi.adapter(LightDarkColor::class.java, emptySet(), "color")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "responsive")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "size")
    /**
     * The JsonAlignX qualifier makes Moshi use the adapter registered for that annotation rather
     * than the plain Int adapter, so that adapter decides alignX's JSON form; alignY works the
     * same way with JsonAlignY.
     */
    private val intAtJsonAlignXAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(JsonAlignX()), "alignX")
    private val intAtJsonAlignYAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(JsonAlignY()), "alignY")
    private val editionFontDefinitionAdapter: JsonAdapter<EditionFontDefinition> =
        moshi.adapter(EditionFontDefinition::class.java, emptySet(), "fontDefinition")
    /**
     * javaObjectType requests java.lang.Float, so a JSON null can come back as a Kotlin null for
     * the nullable float properties.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "letterSpacing")
    private val listOfTextOverrideAdapter =
        moshi.adapter<List<TextOverride>>(
            Types.newParameterizedType(List::class.java, TextOverride::class.java),
            emptySet(),
            "overrides",
        )

    @Volatile
    private var constructorRef: Constructor<SlimTextStyle>? = null

    /**
     * 35 is only the StringBuilder's starting capacity; the text never changes.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("SlimTextStyle").append(')')
        }

    /**
     * Unknown names are skipped, and a name repeated in the object overwrites the earlier value. A
     * non-null property given an explicit JSON null fails at once with unexpectedNull, while a
     * required property that never appears fails after endObject with missingProperty.
     */
    override fun fromJson(reader: JsonReader): SlimTextStyle {
        var backgroundColor: LightDarkColor? = null
        var responsive: Boolean? = false
        var size: Float? = null
        var alignX: Int? = 0
        var alignY: Int? = 0
        var fontDefinition: EditionFontDefinition? = null
        var letterSpacing: Float? = null
        var lineHeight: Float? = null
        var shadowColor: LightDarkColor? = null
        var shadowColorOffsetX: Float? = 0f
        var shadowColorOffsetY: Float? = 0f
        var shadowRadius: Float? = null
        var overrides: List<TextOverride>? = null
        // Each property with a constructor default owns the bit of its parameter position: bit 0
        // for backgroundColor, 2 for responsive, 4 and 5 for the alignments, and 7 to 13 for
        // letterSpacing through overrides. Reading a property clears its bit. Bits 1, 3 and 6
        // (color, size and fontDefinition, which have no default) are never cleared.
        var mask0 = -1

        var color: LightDarkColor? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    backgroundColor = nullableLightDarkColorAdapter.fromJson(reader)
                    // 0x01.inv() is 0xFFFFFFFE, so the and clears only bit 0; a JSON null is
                    // accepted and still counts as present.
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    // color has no mask bit because it has no default; if it is absent, that is
                    // caught only after the loop.
                    color =
                        lightDarkColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "color",
                            "color",
                            reader,
                        )
                }

                2 -> {
                    responsive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "responsive",
                        "responsive",
                        reader,
                    )
                    mask0 = mask0 and 0x04.inv()
                }

                3 -> {
                    size = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "size",
                        "size",
                        reader,
                    )
                }

                4 -> {
                    alignX = intAtJsonAlignXAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alignX",
                        "alignX",
                        reader,
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    alignY = intAtJsonAlignYAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alignY",
                        "alignY",
                        reader,
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                // fontDefinition is required like color and size, so it clears no bit.
                6 -> fontDefinition = editionFontDefinitionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fontDefinition", "fontDefinition", reader)

                7 -> {
                    letterSpacing = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    lineHeight = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    shadowColor = nullableLightDarkColorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                // An explicit null here throws instead of falling back to the constructor default;
                // only a missing key gets the default.
                10 -> {
                    shadowColorOffsetX = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shadowColorOffsetX", "shadowColorOffsetX", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    shadowColorOffsetY = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shadowColorOffsetY",
                        "shadowColorOffsetY",
                        reader,
                    )
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    shadowRadius = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    overrides = listOfTextOverrideAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "overrides",
                        "overrides",
                        reader,
                    )
                    mask0 = mask0 and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 2, 4, 5 and 7 to 13 from -1 removes 0x3FB5 and leaves 0xFFFFC04A.
        // Equality therefore means every defaulted property appeared in the JSON, so the primary
        // constructor receives them all and none of the !! calls can fail.
        if (mask0 == 0xffffc04a.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SlimTextStyle(
                backgroundColor = backgroundColor,
                color = color ?: throw Util.missingProperty("color", "color", reader),
                responsive = responsive!!,
                size = size ?: throw Util.missingProperty("size", "size", reader),
                alignX = alignX!!,
                alignY = alignY!!,
                fontDefinition = fontDefinition
                    ?: throw Util.missingProperty("fontDefinition", "fontDefinition", reader),
                letterSpacing = letterSpacing,
                lineHeight = lineHeight,
                shadowColor = shadowColor,
                shadowColorOffsetX = shadowColorOffsetX!!,
                shadowColorOffsetY = shadowColorOffsetY!!,
                shadowRadius = shadowRadius,
                overrides = overrides!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor = this.constructorRef
            // getDeclaredConstructor needs the exact JVM parameter types: primitive classes for
            // the non-null Boolean, Float and Int, boxed Float for the nullable floats, then the
            // Int mask and the DefaultConstructorMarker that Kotlin appends to a defaults
            // constructor.
            if (localConstructor == null) {
                localConstructor = SlimTextStyle::class.java.getDeclaredConstructor(
                    LightDarkColor::class.java,
                    LightDarkColor::class.java,
                    Boolean::class.java,
                    Float::class.java,
                    Int::class.java,
                    Int::class.java,
                    EditionFontDefinition::class.java,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    LightDarkColor::class.java,
                    Float::class.java,
                    Float::class.java,
                    Float::class.javaObjectType,
                    List::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                this.constructorRef = localConstructor
            }
            // Passing mask0 makes the constructor ignore each argument whose bit is still set and
            // compute that default itself. For example, JSON that lacks only alignY leaves bit 5
            // (0x20) set, so mask0 is 0xFFFFC06A and alignY's default replaces the initial 0. The
            // trailing null fills the marker parameter. Exceptions thrown inside the constructor
            // arrive wrapped in InvocationTargetException.
            return localConstructor!!.newInstance(
                /* p0 = */
                backgroundColor,
                /* p1 = */
                color ?: throw Util.missingProperty("color", "color", reader),
                /* p2 = */
                responsive,
                /* p3 = */
                size ?: throw Util.missingProperty("size", "size", reader),
                /* p4 = */
                alignX,
                /* p5 = */
                alignY,
                /* p6 = */
                fontDefinition
                    ?: throw Util.missingProperty("fontDefinition", "fontDefinition", reader),
                /* p7 = */
                letterSpacing,
                /* p8 = */
                lineHeight,
                /* p9 = */
                shadowColor,
                /* p10 = */
                shadowColorOffsetX,
                /* p11 = */
                shadowColorOffsetY,
                /* p12 = */
                shadowRadius,
                /* p13 = */
                overrides,
                /* p14 = */
                mask0,
                /* p15 = */
                null
            )
        }
    }

    /**
     * Writes the names in the same order as options, including nullable properties whose value is
     * null; whether such nulls appear in the output depends on the writer's serializeNulls
     * setting. A null SlimTextStyle is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SlimTextStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        nullableLightDarkColorAdapter.toJson(writer, value_.backgroundColor)
        writer.name("color")
        lightDarkColorAdapter.toJson(writer, value_.color)
        writer.name("responsive")
        booleanAdapter.toJson(writer, value_.responsive)
        writer.name("size")
        floatAdapter.toJson(writer, value_.size)
        writer.name("alignX")
        intAtJsonAlignXAdapter.toJson(writer, value_.alignX)
        writer.name("alignY")
        intAtJsonAlignYAdapter.toJson(writer, value_.alignY)
        writer.name("fontDefinition")
        editionFontDefinitionAdapter.toJson(writer, value_.fontDefinition)
        writer.name("letterSpacing")
        nullableFloatAdapter.toJson(writer, value_.letterSpacing)
        writer.name("lineHeight")
        nullableFloatAdapter.toJson(writer, value_.lineHeight)
        writer.name("shadowColor")
        nullableLightDarkColorAdapter.toJson(writer, value_.shadowColor)
        writer.name("shadowColorOffsetX")
        floatAdapter.toJson(writer, value_.shadowColorOffsetX)
        writer.name("shadowColorOffsetY")
        floatAdapter.toJson(writer, value_.shadowColorOffsetY)
        writer.name("shadowRadius")
        nullableFloatAdapter.toJson(writer, value_.shadowRadius)
        writer.name("overrides")
        listOfTextOverrideAdapter.toJson(writer, value_.overrides)
        writer.endObject()
    }
}
