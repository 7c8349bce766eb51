/*
 * Plain RGBA color value, with each channel held as a Double.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.extra

data class ColorRgba(
    val red: Double,
    val green: Double,
    val blue: Double,
    val alpha: Double,
)
