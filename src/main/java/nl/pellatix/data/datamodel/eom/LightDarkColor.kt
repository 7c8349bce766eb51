/*
 * Holds a light and a dark color as Ints, each converted by the adapter qualified with
 * JsonRgbaColor.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LightDarkColor(
  @JsonRgbaColor
  val light: Int,
  @JsonRgbaColor
  val dark: Int,
)
