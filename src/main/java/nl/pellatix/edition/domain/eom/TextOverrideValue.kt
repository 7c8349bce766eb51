/*
 * Holds optional text style overrides read from JSON; the nullable fields stay null when absent or
 * null, while both shadow offsets default to 0.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextOverrideValue(
    @JsonRgbaColor
    val color: Int? = null,
    val size: Float? = null,
    @JsonRgbaColor
    val background: Int? = null,
    val fontStyle: List<String>? = null,
    val letterSpacing: Float? = null,
    val lineHeight: Float? = null,
    @JsonRgbaColor
    val shadowColor: Int? = null,
    val shadowColorOffsetX: Float = 0.0f,
    val shadowColorOffsetY: Float = 0.0f,
    val shadowRadius: Float? = null,
) {
}
