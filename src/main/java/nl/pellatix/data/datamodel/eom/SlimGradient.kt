/*
 * Holds a gradient as read from JSON (a direction code, stop positions and light/dark color
 * strings) and derives the FlexGradient view of it at construction: an enum direction, parsed
 * colors and a FloatArray of stops. Construction throws if the color and stop counts differ or if
 * the direction is not one of four codes.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimGradient(
    @Json(name = "direction")
    val directionString: String,
    @Json(name = "stops")
    val stopsList: List<Float>,
    @Json(name = "colors")
    val stringColors: List<LightDarkColorStrings>,
): FlexGradient {
    init {
        check(stringColors.size == stopsList.size) {
            "The colors and stops array should have the same length. Received colors: $stringColors, stops: $stopsList"
        }
    }

    /**
     * Initializers run in declaration order after the init check, so a size mismatch is reported
     * before an invalid direction.
     */
    override val direction: FlexGradient.Direction = when (directionString) {
        "ltr" -> FlexGradient.Direction.Ltr
        "rtl" -> FlexGradient.Direction.Rtl
        "ttb" -> FlexGradient.Direction.Ttb
        "btt" -> FlexGradient.Direction.Btt
        else -> error("Invalid direction, should be one of 'ltr', 'rtl', 'ttb' or 'btt' value is: $directionString")
    }

    override val colors: List<LightDarkColor> =
        stringColors
            .map {
                // Each entry's light and dark strings go through parseColor and then rgbaToArgb,
                // keeping one output color per input entry.
                LightDarkColor(rgbaToArgb(parseColor(it.light)), rgbaToArgb(parseColor(it.dark)))
            }
            .toList()

    override val stops: FloatArray = stopsList.toFloatArray()
}
