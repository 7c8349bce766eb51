package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

/**
 * A light and a dark colour as "#RRGGBB" or "#RRGGBBAA" strings.
 */
@JsonClass(generateAdapter = true)
data class LightDarkColorStrings(
    val light: String,
    val dark: String,
)
