/*
 * Describes a gradient read from JSON as a direction, a list of light and dark colors, and a float
 * array of stops.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.Json

interface FlexGradient {
  @Json(name = "direction")
  val direction: Direction

  @Json(name = "colors")
  val colors: List<LightDarkColor>

  @Json(name = "stops")
  val stops: FloatArray

  /**
   * Each direction gives start (x0, y0) and end (x1, y1) in unit coordinates, so Rtl runs from (1,
   * 0) to (0, 0).
   */
  enum class Direction(val x0: Float, val y0: Float, val x1: Float, val y1: Float) {
    Ltr(0f, 0f, 1f, 0f),
    Rtl(1f, 0f, 0f, 0f),
    Btt(0f, 1f, 0f, 0f),
    Ttb(0f, 0f, 0f, 1f),
  }
}
