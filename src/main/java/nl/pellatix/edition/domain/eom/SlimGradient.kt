/*
 * Describes a gradient read from JSON. It keeps the raw direction, stops and color strings, and at
 * construction derives the typed direction, the converted colors and the float stops. A length
 * mismatch or an unknown direction throws while the object is being built.
 */
package nl.pellatix.edition.domain.eom

import nl.pellatix.data.datamodel.eom.parseColor
import nl.pellatix.data.datamodel.eom.rgbaToArgb

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimGradient(
        @Json(name = "direction")
        override val directionString: String,

        @Json(name = "stops")
        override val stopsList: List<Float>,

        @Json(name = "colors")
        override val stringColors: List<String>
): FlexGradient {
    /**
     * This runs before the direction initializer because it is declared first, so a mismatch such
     * as 2 colors and 3 stops is reported before any direction error.
     */
    init {
        if (stringColors.size != stopsList.size) {
            error("The colors and stops array should have the same length. Received " +
                    "colors: $stringColors, stops: $stopsList")
        }
    }

    override val direction: FlexGradient.Direction = when (directionString) {
        "btt" -> FlexGradient.Direction.Btt
        "ltr" -> FlexGradient.Direction.Ltr
        "rtl" -> FlexGradient.Direction.Rtl
        "ttb" -> FlexGradient.Direction.Ttb
        else -> error("Invalid direction, should be one of 'ltr', 'rtl', 'ttb' or 'btt' " +
                "value is: $directionString")
    }

    /**
     * Each string is parsed and then converted, which keeps colors index-aligned with stops.
     */
    override val colors: IntArray = stringColors
            .map { rgbaToArgb(parseColor(it)) }
            .toIntArray()

    override val stops: FloatArray = stopsList.toFloatArray()
}
