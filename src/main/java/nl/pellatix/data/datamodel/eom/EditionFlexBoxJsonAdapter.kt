/*
 * Converts EditionFlexBox to and from JSON with Moshi, handing each property to a child adapter
 * obtained once from the Moshi instance at construction. fromJson reads keys in any order into
 * local variables and records in a bit mask which defaulted properties appeared. It then picks
 * between the plain constructor and Kotlin's synthetic default-argument constructor, which it
 * looks up by reflection and caches in constructorRef. toJson writes every property back under the
 * same key names, in declaration order.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EditionFlexBoxJsonAdapter(moshi: Moshi) : JsonAdapter<EditionFlexBox>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson match on it, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "layout",
            "backgroundColor",
            "background",
            "gradient",
            "contents",
            "dimensionRatio",
            "paddingTop",
            "paddingLeft",
            "paddingRight",
            "paddingBottom"
        )

    /**
     * The property is non-null, so fromJson checks this adapter's result for null itself and fails
     * on it.
     */
    private val editionLayoutParamsAdapter: JsonAdapter<EditionLayoutParams> =
        moshi.adapter(
            EditionLayoutParams::class.java,
            emptySet(),
            "layout"
        )

    /**
     * Results of the three nullable object adapters are stored as read, so both a JSON null and an
     * absent key leave the property null.
     */
    private val nullableLightDarkColorAdapter: JsonAdapter<LightDarkColor?> =
        moshi.adapter(
            LightDarkColor::class.java,
            emptySet(),
            "backgroundColor"
        )

    private val nullableEditionBackgroundAdapter: JsonAdapter<EditionBackground?> =
        moshi.adapter(
            EditionBackground::class.java,
            emptySet(),
            "background"
        )

    private val nullableEditionGradientAdapter: JsonAdapter<EditionGradient?> =
        moshi.adapter(
            EditionGradient::class.java,
            emptySet(),
            "gradient"
        )

    /**
     * The List<EditionView> type is built with Types so Moshi can resolve an adapter for the
     * element type as well.
     */
    private val listOfEditionViewAdapter: JsonAdapter<List<EditionView>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EditionView::class.java
            ),
            emptySet(), "contents"
        )

    /**
     * Looked up by the primitive double type; fromJson still null-checks its result before use.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType,
            emptySet(), "dimensionRatio"
        )

    /**
     * One Int adapter serves all four padding properties, although only paddingTop's name is
     * passed to the lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(), "paddingTop"
        )

    /**
     * The capacity 36 is exactly the length of the result, GeneratedJsonAdapter(EditionFlexBox).
     */
    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("EditionFlexBox")
            append(')')
        }
    }

    /**
     * Expects the reader to be at a JSON object; a repeated key overwrites the earlier value, and
     * clearing its mask bit again changes nothing.
     */
    override fun fromJson(reader: JsonReader): EditionFlexBox {
        var layout: EditionLayoutParams? = null
        var backgroundColor: LightDarkColor? = null
        var background: EditionBackground? = null
        var gradient: EditionGradient? = null
        var contents: List<EditionView>? = null
        // These starting values never reach the built object: a key that is read overwrites them,
        // and an absent key leaves its mask bit set, so the constructor applies the class default
        // (1.0 or 0).
        var dimensionRatio: Double? = 0.0
        var paddingTop: Int? = 0
        var paddingLeft: Int? = 0
        var paddingRight: Int? = 0
        var paddingBottom: Int? = 0
        // -1 sets all 32 bits, and bit i stands for constructor parameter i; clearing a bit tells
        // the synthetic constructor the value was supplied. Only bits 5 to 9 (dimensionRatio
        // through paddingBottom) are ever cleared.
        var constructorDefaultMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Gives the index in options of the next key, or -1 when it matches none.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next key, so unknown keys
                    // are ignored rather than rejected.
                    reader.skipValue()
                }
                0 -> {
                    layout =
                        editionLayoutParamsAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails here with
                    // unexpectedNull; an absent key is only reported after the loop, as
                    // missingProperty.
                    if (layout == null) {
                        throw Util.unexpectedNull(
                            "layout", "layout",
                            reader
                        )
                    }
                }
                1 -> {
                    backgroundColor =
                        nullableLightDarkColorAdapter.fromJson(reader)
                }
                2 -> {
                    background =
                        nullableEditionBackgroundAdapter.fromJson(reader)
                }
                3 -> {
                    gradient =
                        nullableEditionGradientAdapter.fromJson(reader)
                }
                4 -> {
                    contents =
                        listOfEditionViewAdapter.fromJson(reader)
                    if (contents == null) {
                        throw Util.unexpectedNull(
                            "contents", "contents",
                            reader
                        )
                    }
                }
                5 -> {
                    dimensionRatio =
                        doubleAdapter.fromJson(reader)
                    if (dimensionRatio == null) {
                        throw Util.unexpectedNull(
                            "dimensionRatio",
                            "dimensionRatio", reader
                        )
                    }
                    // 0xFFFFFFDF clears bit 5 (0x20), the parameter index of dimensionRatio; the
                    // padding branches below clear bits 6 to 9 in the same way.
                    constructorDefaultMask = constructorDefaultMask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    paddingTop =
                        intAdapter.fromJson(reader)
                    if (paddingTop == null) {
                        throw Util.unexpectedNull(
                            "paddingTop",
                            "paddingTop", reader
                        )
                    }
                    // Clears bit 6 (0x40) for paddingTop.
                    constructorDefaultMask = constructorDefaultMask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    paddingLeft =
                        intAdapter.fromJson(reader)
                    if (paddingLeft == null) {
                        throw Util.unexpectedNull(
                            "paddingLeft",
                            "paddingLeft", reader
                        )
                    }
                    constructorDefaultMask = constructorDefaultMask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    paddingRight =
                        intAdapter.fromJson(reader)
                    if (paddingRight == null) {
                        throw Util.unexpectedNull(
                            "paddingRight",
                            "paddingRight", reader
                        )
                    }
                    constructorDefaultMask = constructorDefaultMask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    paddingBottom =
                        intAdapter.fromJson(reader)
                    if (paddingBottom == null) {
                        throw Util.unexpectedNull(
                            "paddingBottom",
                            "paddingBottom", reader
                        )
                    }
                    // Clears bit 9 (0x200), the last defaulted parameter.
                    constructorDefaultMask = constructorDefaultMask and 0xFFFFFDFF.toInt()
                }
                else -> { }
            }
        }
        reader.endObject()
        // 0xFFFFFC1F is -1 with bits 5 to 9 (0x3E0) cleared, meaning all five defaulted keys were
        // read. Example: if only paddingTop appeared, the mask is -1 and ~0x40 = 0xFFFFFFBF, which
        // differs, so the else branch runs.
        return if (constructorDefaultMask == 0xFFFFFC1F.toInt()) {
            if (layout == null) {
                throw Util.missingProperty(
                    "layout", "layout",
                    reader
                )
            }
            if (contents == null) {
                throw Util.missingProperty(
                    "contents", "contents",
                    reader
                )
            }
            // In this branch all five defaulted values were read and null-checked in the loop, so
            // none of the !! assertions can fail.
            EditionFlexBox(layout, backgroundColor, background,
                gradient, contents, dimensionRatio!!, paddingTop!!, paddingLeft!!, paddingRight!!,paddingBottom!!)
        } else {
            // Matches the synthetic constructor: the ten properties, then the Int mask (the fifth
            // Int listed) and the DefaultConstructorMarker.
            val localConstructor: Constructor<EditionFlexBox> = this.constructorRef ?:
                EditionFlexBox::class.java.getDeclaredConstructor(
                    EditionLayoutParams::class.java,
                    LightDarkColor::class.java,
                    EditionBackground::class.java,
                    EditionGradient::class.java,
                    List::class.java,
                    Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stored so that later calls skip the reflective lookup.
                    this.constructorRef = it
                }
            // Required properties are checked here too, because this branch runs whenever any
            // defaulted key was absent. Example: with paddingLeft absent, bit 7 stays set and the
            // constructor uses 0 for paddingLeft, ignoring the value passed; the trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                layout ?: throw Util.missingProperty(
                    "layout", "layout",
                    reader
                    ),
                backgroundColor,
                background,
                gradient,
                contents ?: throw Util.missingProperty(
                    "contents", "contents",
                    reader
                ),
                dimensionRatio,
                paddingTop,
                paddingLeft,
                paddingRight,
                paddingBottom,
                constructorDefaultMask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: EditionFlexBox?) {
        // Works on non-null values only; wrapping the adapter with nullSafe() deals with null
        // before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults and nulls included, and nulls are passed to their
        // nullable adapters unchanged.
        writer.beginObject()
        writer.name("layout")
        editionLayoutParamsAdapter.toJson(writer, value.layout)
        writer.name("backgroundColor")
        nullableLightDarkColorAdapter.toJson(writer, value.backgroundColor)
        writer.name("background")
        nullableEditionBackgroundAdapter.toJson(writer, value.background)
        writer.name("gradient")
        nullableEditionGradientAdapter.toJson(writer, value.gradient)
        writer.name("contents")
        listOfEditionViewAdapter.toJson(writer, value.contents)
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
    /**
     * Volatile so that a constructor cached by one thread is visible to the others; concurrent
     * first calls may each do the lookup before one result is stored.
     */
    @SuppressWarnings("ConstructorParameterNaming")
    @Volatile
    private var constructorRef: Constructor<EditionFlexBox>? = null
}
