/*
 * Converts EditionTextStyle to and from JSON with Moshi, passing each property's value to a
 * delegate adapter for its type, all built once in init. fromJson reads the object key by key and
 * keeps each value in a local. For every property that has a default, it also clears a bit in
 * mask0 when that key appears. After the object ends, the mask decides between calling the primary
 * constructor directly and calling, by reflection, the Kotlin default-arguments constructor cached
 * in constructorRef. toJson writes all fourteen keys in one fixed order through the same
 * delegates.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The only state that changes after construction is constructorRef, so one instance can serve
 * repeated reads and writes.
 */
class EditionTextStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditionTextStyle>() {
    /**
     * Holds the default-arguments constructor, found on the first fromJson that lacks a defaulted
     * key and reused after that. It is volatile so a store by one thread is seen by others; two
     * threads racing on the first lookup each find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EditionTextStyle>? = null

    /**
     * Serves both backgroundColor and shadowColor, whose values may be null, while color goes
     * through lightDarkColorAdapter and rejects null.
     */
    private val nullableLightDarkColorAdapter: JsonAdapter<LightDarkColor?>

    private val lightDarkColorAdapter: JsonAdapter<LightDarkColor>

    private val booleanAdapter: JsonAdapter<Boolean>

    /**
     * Shared by size, shadowColorOffsetX and shadowColorOffsetY, which are all non-null floats, so
     * it is requested for the primitive float type.
     */
    private val floatAdapter: JsonAdapter<Float>

    /**
     * Requested with the JsonAlignX qualifier, so moshi hands back the adapter registered for that
     * annotation rather than the plain Int one.
     */
    private val intAtJsonAlignXAdapter: JsonAdapter<Int>

    private val intAtJsonAlignYAdapter: JsonAdapter<Int>

    private val editionFontDefinitionAdapter: JsonAdapter<EditionFontDefinition>

    /**
     * Built from the boxed Float class so that letterSpacing, lineHeight and shadowRadius can come
     * back as null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?>

    private val listOfTextOverrideAdapter: JsonAdapter<List<TextOverride>>

    /**
     * The index of each name is what selectName returns. It matches both the when branches in
     * fromJson and the constructor parameter order: reading the name at index i clears bit i of
     * mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor",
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
            "overrides")

    init {
        val emptySet = emptySet<Annotation>()
        nullableLightDarkColorAdapter = moshi.adapter<LightDarkColor?>(LightDarkColor::class.java,
                emptySet, "backgroundColor")
        lightDarkColorAdapter = moshi.adapter<LightDarkColor>(LightDarkColor::class.java, emptySet,
                "color")
        booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet,
                "responsive")
        floatAdapter = moshi.adapter<Float>(Float::class.javaPrimitiveType, emptySet, "size")
        intAtJsonAlignXAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType,
                setOf(JsonAlignX()), "alignX")
        intAtJsonAlignYAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType,
                setOf(JsonAlignY()), "alignY")
        editionFontDefinitionAdapter = moshi.adapter<EditionFontDefinition>(EditionFontDefinition::class.java,
                emptySet, "fontDefinition")
        nullableFloatAdapter = moshi.adapter<Float?>(Float::class.java, emptySet,
                "letterSpacing")
        // Types.newParameterizedType keeps the TextOverride element type, which a raw List class
        // would lose.
        listOfTextOverrideAdapter = moshi.adapter<List<TextOverride>>(
                Types.newParameterizedType(List::class.java, TextOverride::class.java), emptySet,
                "overrides")
    }

    /**
     * Capacity 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("EditionTextStyle").append(')')
    }

    /**
     * A non-null property given as JSON null fails at once with Util.unexpectedNull. An absent
     * color, size or fontDefinition fails with Util.missingProperty after the object ends. A
     * repeated key overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader): EditionTextStyle {
        var backgroundColor: LightDarkColor? = null
        var color: LightDarkColor? = null
        // These starting values only matter when the key is absent: they fill the primitive slots
        // passed to newInstance. Because that key's bit then stays set, EditionTextStyle's
        // declared default is used instead of them.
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
        // All 32 bits start set, and each defaulted property that appears clears the bit at its
        // parameter position. A bit still set after the loop therefore means that parameter takes
        // its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped to leave the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still counts as present: the bit is cleared, and null
                    // rather than the declared default reaches the constructor.
                    backgroundColor = nullableLightDarkColorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    color = lightDarkColorAdapter.fromJson(reader)
                    // color has no default, so no bit is cleared here; its absence is caught only
                    // when the object is built.
                    if (color == null) {
                        throw Util.unexpectedNull("color", "color", reader)
                    }
                }
                2 -> {
                    responsive = booleanAdapter.fromJson(reader)
                    if (responsive == null) {
                        throw Util.unexpectedNull("responsive", "responsive", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    size = floatAdapter.fromJson(reader)
                    if (size == null) {
                        throw Util.unexpectedNull("size", "size", reader)
                    }
                }
                4 -> {
                    alignX = intAtJsonAlignXAdapter.fromJson(reader)
                    if (alignX == null) {
                        throw Util.unexpectedNull("alignX", "alignX", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    alignY = intAtJsonAlignYAdapter.fromJson(reader)
                    if (alignY == null) {
                        throw Util.unexpectedNull("alignY", "alignY", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    fontDefinition = editionFontDefinitionAdapter.fromJson(reader)
                    if (fontDefinition == null) {
                        throw Util.unexpectedNull("fontDefinition", "fontDefinition", reader)
                    }
                }
                7 -> {
                    letterSpacing = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    lineHeight = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    shadowColor = nullableLightDarkColorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    shadowColorOffsetX = floatAdapter.fromJson(reader)
                    if (shadowColorOffsetX == null) {
                        throw Util.unexpectedNull("shadowColorOffsetX", "shadowColorOffsetX", reader)
                    }
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    shadowColorOffsetY = floatAdapter.fromJson(reader)
                    if (shadowColorOffsetY == null) {
                        throw Util.unexpectedNull("shadowColorOffsetY", "shadowColorOffsetY", reader)
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    shadowRadius = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    overrides = listOfTextOverrideAdapter.fromJson(reader)
                    if (overrides == null) {
                        throw Util.unexpectedNull("overrides", "overrides", reader)
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used
        if (mask0 == 0xffffc04a.toInt()) {
            // The !! calls cannot fail here, because each matching bit is cleared only after a
            // non-null value was read; the cast on overrides holds for the same reason.
            return EditionTextStyle(
                    backgroundColor = backgroundColor,
                    color = color ?: throw Util.missingProperty("color", "color", reader),
                    responsive = responsive!!,
                    size = size ?: throw Util.missingProperty("size", "size", reader),
                    alignX = alignX!!,
                    alignY = alignY!!,
                    fontDefinition = fontDefinition ?: throw Util.missingProperty("fontDefinition",
                            "fontDefinition", reader),
                    letterSpacing = letterSpacing,
                    lineHeight = lineHeight,
                    shadowColor = shadowColor,
                    shadowColorOffsetX = shadowColorOffsetX!!,
                    shadowColorOffsetY = shadowColorOffsetY!!,
                    shadowRadius = shadowRadius,
                    overrides = overrides as List<TextOverride>
                    )
        } else {
            // The parameter list has the fourteen property types in declaration order: primitives
            // for the non-null numbers and the boolean, boxed Float for the nullable ones. It ends
            // with the int bitmask and the DefaultConstructorMarker that Kotlin's
            // default-arguments constructor takes.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<EditionTextStyle> = this.constructorRef ?:
                EditionTextStyle::class.java.getDeclaredConstructor(LightDarkColor::class.java,
                LightDarkColor::class.java, Boolean::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                EditionFontDefinition::class.java, Float::class.java, Float::class.java,
                LightDarkColor::class.java, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // mask0 is passed as the bitmask, so each bit still set makes the class apply its own
            // default; the trailing null fills the marker slot. Required properties are still
            // checked on this path, so a body without color throws missingProperty here too.
            return localConstructor.newInstance(backgroundColor, color ?: throw Util.missingProperty("color",
                    "color", reader), responsive, size ?: throw Util.missingProperty("size", "size", reader),
                    alignX, alignY, fontDefinition ?: throw Util.missingProperty("fontDefinition", "fontDefinition",
                    reader), letterSpacing, lineHeight, shadowColor, shadowColorOffsetX, shadowColorOffsetY,
                    shadowRadius, overrides, mask0, null)
        }
    }

    /**
     * Emits every key in the same order as options, each through the same delegate that fromJson
     * uses for it.
     */
    override fun toJson(writer: JsonWriter, value_: EditionTextStyle?) {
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
