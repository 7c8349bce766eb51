/*
 * Converts SlimGradient to and from a JSON object with the keys direction, stops and colors, each
 * read and written through a child adapter that Moshi supplies at construction. All three are
 * required and non-null, so fromJson fails on a null value or a missing key. SlimGradient's own
 * construction checks then run on the values read.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SlimGradientJsonAdapter(moshi: Moshi) : JsonAdapter<SlimGradient>() {
    /**
     * Position in this list is the index that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("direction", "stops",
            "colors")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "directionString")

    /**
     * Float::class.javaObjectType requests boxed Float elements, as a List type argument requires.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
            moshi.adapter<List<Float>>(Types.newParameterizedType(List::class.java,
                    Float::class.javaObjectType), emptySet(), "stopsList")

    private val listOfLightDarkColorStringsAdapter: JsonAdapter<List<LightDarkColorStrings>> =
            moshi.adapter<List<LightDarkColorStrings>>(Types.newParameterizedType(List::class.java,
                    LightDarkColorStrings::class.java), emptySet(), "stringColors")

    /**
     * Capacity 34 is the exact length of GeneratedJsonAdapter(SlimGradient).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SlimGradient").append(')')
    }

    override fun fromJson(reader: JsonReader): SlimGradient {
        var directionString: String? = null
        var stopsList: List<Float>? = null
        var stringColors: List<LightDarkColorStrings>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Errors name both the Kotlin property and the JSON key, here directionString
                    // and direction, since the two differ.
                    directionString = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("directionString", "direction", reader)
                }
                1 -> {
                    stopsList = listOfFloatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("stopsList", "stops", reader)
                }
                2 -> {
                    stringColors = listOfLightDarkColorStringsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("stringColors", "colors", reader)
                }
            }
        }
        reader.endObject()
        // Construction can still throw from SlimGradient itself, for example when colors has three
        // entries and stops has two, or when the direction is not one of its four codes.
        return SlimGradient(
                directionString = directionString ?: throw
                        Util.missingProperty("directionString", "direction", reader),
                stopsList = stopsList ?: throw Util.missingProperty("stopsList", "stops", reader),
                stringColors = stringColors ?: throw
                        Util.missingProperty("stringColors", "colors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlimGradient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("direction")
        // Writes the raw directionString, stopsList and stringColors rather than the derived
        // direction, colors and stops, so the derived values are recomputed when the output is
        // read again.
        stringAdapter.toJson(writer, value_
                .directionString)
        writer.name("stops")
        listOfFloatAdapter.toJson(writer, value_
                .stopsList)
        writer.name("colors")
        listOfLightDarkColorStringsAdapter.toJson(writer, value_
                .stringColors)
        writer.endObject()
    }
}
