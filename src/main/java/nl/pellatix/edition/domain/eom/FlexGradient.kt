/*
 * Describes a gradient: the JSON keys stops, colors and direction feed raw lists, next to typed
 * arrays and a Direction.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.Json

interface FlexGradient {
    @Json(name = "stops")
    val stopsList: List<Float>
    @Json(name = "colors")
    val stringColors: List<String>
    @Json(name = "direction")
    val directionString: String?
    val stops: FloatArray
    val colors: IntArray
    val direction: Direction
    /**
     * Each constant holds a start point (x0, y0) and an end point (x1, y1); Btt runs from (0,1) to
     * (0,0).
     */
    enum class Direction(val x0: Float, val y0: Float, val x1: Float, val y1: Float) {
        Ltr(0f, 0f, 1f, 0f),
        Rtl(1f, 0f, 0f, 0f),
        Btt(0f, 1f, 0f, 0f),
        Ttb(0f, 0f, 0f, 1f)
    }
}
