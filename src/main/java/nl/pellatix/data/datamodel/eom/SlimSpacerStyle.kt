/*
 * Holds spacer height and width, both defaulting to zero, plus an optional LightDarkColor.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimSpacerStyle(
    override val height: Int = 0,
    override val width: Int = 0,
    override val color: LightDarkColor?
) : FlexSpacerStyle
