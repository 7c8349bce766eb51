/*
 * Reads and writes MobileEditionSection as a JSON object with six named properties. fromJson reads
 * the object once and matches each name through the options table. It hands each value to a nested
 * adapter that is taken from the Moshi instance when this adapter is built, and it records in a
 * bit mask whether the one defaulted field appeared. Once the loop ends, the instance is built
 * either through the primary constructor or through the reflective defaults constructor cached in
 * constructorRef. toJson writes the six properties back through the same nested adapters.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class MobileEditionSectionJsonAdapter(moshi: Moshi) : JsonAdapter<MobileEditionSection>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson match on those
     * indexes, so reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "titleColor",
            "titleTextStyle", "indicatorColor", "indicatorActiveColor", "teasers")

    @Suppress("UNCHECKED_CAST")
    private val nullableSlimTextStyleAdapter: JsonAdapter<SlimTextStyle?> =
            moshi.adapter(SlimTextStyle::class.java, emptySet(), "titleTextStyle")

    /**
     * A single adapter serves all three LightDarkColor properties: titleColor, indicatorColor and
     * indicatorActiveColor.
     */
    private val lightDarkColorAdapter: JsonAdapter<LightDarkColor> =
            moshi.adapter(LightDarkColor::class.java, emptySet(), "titleColor")

    /**
     * Asking for the parameterized List<SlimTeaser> type gets an adapter that decodes each element
     * with the SlimTeaser adapter.
     */
    private val listOfSlimTeaserAdapter: JsonAdapter<List<SlimTeaser>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SlimTeaser::class.java),
                    emptySet(), "teasers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    @Volatile
    private var constructorRef: Constructor<MobileEditionSection>? = null

    /**
     * The capacity is exact: "GeneratedJsonAdapter(" is 21 characters, the type name 20, and ")"
     * 1, which gives 42.
     */
    override fun toString(): String {
        val s = StringBuilder(42).append("GeneratedJsonAdapter(").append("MobileEditionSection")
                .append(')').toString()
        return s
    }

    /**
     * Five properties are required. A JSON null for any of them throws unexpectedNull inside the
     * loop, and a property missing from the object throws missingProperty after the loop. Unknown
     * names are skipped, and if a name repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): MobileEditionSection {
        reader.beginObject()
        var title: String? = null
        var titleColor: LightDarkColor? = null
        var titleTextStyle: SlimTextStyle? = null
        var indicatorColor: LightDarkColor? = null
        var indicatorActiveColor: LightDarkColor? = null
        var teasers: List<SlimTeaser>? = null
        // Bit i stands for constructor parameter i. Starting at -1 sets every bit, and only bit 2
        // (0x4, titleTextStyle) is ever cleared, so mask ends as either -1 or 0xfffffffb (-5).
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed so that the next hasNext call
                    // sees the following property.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                            reader)
                }
                1 -> {
                    titleColor = lightDarkColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "titleColor", "titleColor", reader)
                }
                2 -> {
                    // An explicit JSON null is accepted here and still clears the bit, so the
                    // object is built through the primary constructor with a null titleTextStyle.
                    titleTextStyle = nullableSlimTextStyleAdapter.fromJson(reader)
                    // Clear the bit of titleTextStyle: it was given explicitly
                    mask = mask and 0x00000004.inv()
                }
                3 -> { indicatorColor = lightDarkColorAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("indicatorColor", "indicatorColor", reader) }
                4 -> { indicatorActiveColor = lightDarkColorAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("indicatorActiveColor", "indicatorActiveColor", reader) }
                5 -> { teasers = listOfSlimTeaserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers", "teasers", reader) }
            }
        }
        // Required properties are checked only after the object is closed, in parameter order, so
        // the first one absent in that order is the one reported.
        reader.endObject()
        // All defaulted parameters were present, so the primary constructor can be used
        if (mask == 0xfffffffb.toInt()) {
            // Example: the input has titleTextStyle, so mask is 0xfffffffb and this branch runs;
            // each elvis here throws only when that property never appeared in the JSON.
            @Suppress("UNCHECKED_CAST")
            return MobileEditionSection(
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    titleColor = titleColor ?: throw Util.missingProperty("titleColor", "titleColor",
                            reader),
                    titleTextStyle = titleTextStyle,
                    indicatorColor = indicatorColor ?: throw Util.missingProperty("indicatorColor",
                            "indicatorColor", reader),
                    indicatorActiveColor = indicatorActiveColor ?: throw Util.missingProperty("indicatorActiveColor", "indicatorActiveColor", reader),
                    teasers = teasers ?: throw Util.missingProperty("teasers", "teasers", reader))
        } else {
            // Reached when titleTextStyle was absent and mask is still -1. The Kotlin defaults
            // constructor takes the six parameters plus an Int mask and a marker, and it applies
            // the default of each defaulted parameter whose bit is set; here that is only
            // titleTextStyle.
            val localConstructor = constructorRef ?: MobileEditionSection::class.java
                    .getDeclaredConstructor(String::class.java, LightDarkColor::class.java,
                            SlimTextStyle::class.java, LightDarkColor::class.java, LightDarkColor::class.java,
                            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .apply { this@MobileEditionSectionJsonAdapter.constructorRef = this }
            // The null titleTextStyle passed here is replaced by the declared default because its
            // bit is set; the final null fills the marker parameter.
            return localConstructor.newInstance(
                    title ?: throw Util.missingProperty("title", "title", reader),
                    titleColor ?: throw Util.missingProperty("titleColor", "titleColor", reader),
                    titleTextStyle,
                    indicatorColor ?: throw Util.missingProperty("indicatorColor", "indicatorColor", reader),
                    indicatorActiveColor ?: throw Util.missingProperty("indicatorActiveColor", "indicatorActiveColor", reader),
                    teasers ?: throw Util.missingProperty("teasers", "teasers", reader),
                    mask, null)
        }
    }

    /**
     * A null value is rejected rather than written as JSON null; the properties are written in
     * constructor order.
     */
    override fun toJson(writer: JsonWriter, value_: MobileEditionSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("titleColor")
        lightDarkColorAdapter.toJson(writer, value_.titleColor)
        writer.name("titleTextStyle")
        // The name is written even when the value is null, but a JsonWriter that does not
        // serialize nulls drops the pair, and reading that output back then takes the
        // defaults-constructor branch.
        nullableSlimTextStyleAdapter.toJson(writer, value_.titleTextStyle)
        writer.name("indicatorColor")
        lightDarkColorAdapter.toJson(writer, value_.indicatorColor)
        writer.name("indicatorActiveColor")
        lightDarkColorAdapter.toJson(writer, value_.indicatorActiveColor)
        writer.name("teasers")
        listOfSlimTeaserAdapter.toJson(writer, value_.teasers)
        writer.endObject()
    }
}
