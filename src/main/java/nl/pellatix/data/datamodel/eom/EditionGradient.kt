/*
 * Holds a gradient as raw JSON strings and converts them, during construction, into the
 * FlexGradient view: an enum direction, parsed colour pairs and a float array of stops. Any
 * invalid input throws while the object is being constructed.
 */
package nl.pellatix.data.datamodel.eom

import android.graphics.Color
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditionGradient(
    @Json(name = "direction") val directionString: String,
    @Json(name = "stops") val stopsList: List<Float>,
    @Json(name = "colors") val stringColors: List<LightDarkColorStrings>,
) : FlexGradient {
    init {
        // This check runs before the derived properties below. So two stops with three colours
        // fail here before any colour is parsed.
        check(stringColors.size == stopsList.size) {
            "The colors and stops array should have the same length. Received colors: $stringColors, stops: $stopsList"
        }
    }

    /**
     * Matching is case-sensitive, so "LTR" falls through to error.
     */
    override val direction: FlexGradient.Direction = when (directionString) {
        "btt" -> FlexGradient.Direction.Btt
        "ltr" -> FlexGradient.Direction.Ltr
        "rtl" -> FlexGradient.Direction.Rtl
        "ttb" -> FlexGradient.Direction.Ttb
        else -> error("Invalid direction, should be one of 'ltr', 'rtl', 'ttb' or 'btt' value is: $directionString")
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unrecognised colour string.
     */
    override val colors: List<LightDarkColor> = stringColors.map {
        LightDarkColor(Color.parseColor(it.light), Color.parseColor(it.dark))
    }

    override val stops: FloatArray = stopsList.toFloatArray()
}
