/*
 * Converts EditionGradient to and from a JSON object with the keys direction, stops and colors,
 * mapped onto directionString, stopsList and stringColors. fromJson collects the three raw values
 * and then calls the constructor, so the checks in EditionGradient for direction, list length and
 * colours run only after parsing. toJson writes only the raw fields, never the derived ones.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
internal class EditionGradientJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditionGradient>() {
    /**
     * The index order must match the when branches below: 0 is direction, 1 is stops and 2 is
     * colors.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("direction",
            "stops",
            "colors")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "directionString")

    /**
     * Float is requested as its boxed type because a List element cannot be a primitive.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
            moshi.adapter<List<Float>>(Types.newParameterizedType(List::class.java,
            Float::class.javaObjectType), emptySet(), "stopsList")

    private val listOfLightDarkColorStringsAdapter: JsonAdapter<List<LightDarkColorStrings>> =
            moshi.adapter<List<LightDarkColorStrings>>(Types.newParameterizedType(List::class.java,
            LightDarkColorStrings::class.java), emptySet(), "stringColors")

    /**
     * The capacity of 37 is 21 prefix characters, 15 for EditionGradient and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("EditionGradient").append(')') }

    override fun fromJson(reader: JsonReader): EditionGradient {
        var directionString: String? = null
        var stopsList: List<Float>? = null
        var stringColors: List<LightDarkColorStrings>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The JSON key differs from the property name, so both are passed for the
                    // error message: directionString is the property and direction is the key.
                    directionString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("directionString",
                            "direction", reader)
                }
                1 -> {
                    stopsList = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stopsList",
                            "stops", reader)
                }
                2 -> {
                    stringColors = listOfLightDarkColorStringsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stringColors",
                            "colors", reader)
                }
                -1 -> {
                    // An unrecognised key is skipped together with its value, so extra fields are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here. An invalid value, such as direction "up" or lists of
        // different lengths, throws instead from the constructor's own checks.
        return EditionGradient(
                directionString = directionString ?: throw Util.missingProperty("directionString", "direction", reader),
                stopsList = stopsList ?: throw Util.missingProperty("stopsList", "stops", reader),
                stringColors = stringColors ?: throw Util.missingProperty("stringColors", "colors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditionGradient?) {
        // A plain null is rejected here; nullable values need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("direction")
        stringAdapter.toJson(writer, value_.directionString)
        writer.name("stops")
        listOfFloatAdapter.toJson(writer, value_.stopsList)
        writer.name("colors")
        listOfLightDarkColorStringsAdapter.toJson(writer, value_.stringColors)
        writer.endObject()
    }
}
