/*
 * Holds optional text styling overrides that Moshi reads and writes by JSON name, with each
 * property matching one key.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys fall back to these defaults: null for all properties except the shadow offsets,
 * which become 0.
 */
@JsonClass(generateAdapter = true)
data class TextOverrideValue (
    @Json(name = "color") val color: LightDarkColor? = null,
    @Json(name = "size") val size: Float? = null,
    @Json(name = "backgroundColor") val backgroundColor: LightDarkColor? = null,
    @Json(name = "fontDefinition") val fontDefinition: EditionFontDefinition? = null,
    @Json(name = "letterSpacing") val letterSpacing: Float? = null,
    @Json(name = "lineHeight") val lineHeight: Float? = null,
    @Json(name = "shadowColor") val shadowColor: LightDarkColor? = null,
    @Json(name = "shadowColorOffsetX") val shadowColorOffsetX: Float = 0f,
    @Json(name = "shadowColorOffsetY") val shadowColorOffsetY: Float = 0f,
    @Json(name = "shadowRadius") val shadowRadius: Float? = null,
)
