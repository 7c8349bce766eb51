/*
 * Flex box data model holding layout, optional colours and background, padding and child views,
 * converted to and from JSON by Moshi.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

/**
 * Only layout and contents must appear in JSON; the nullable properties fall back to null, and
 * dimensionRatio and the paddings to their defaults.
 */
@JsonClass(generateAdapter = true)
data class EditionFlexBox(
    override val layout: EditionLayoutParams,
    override val backgroundColor: LightDarkColor?,
    override val background: EditionBackground?,
    override val gradient: EditionGradient?,
    override val contents: List<EditionView>,
    val dimensionRatio: Double = 1.0,
    override val paddingTop: Int = 0,
    override val paddingLeft: Int = 0,
    override val paddingRight: Int = 0,
    override val paddingBottom: Int = 0
) : Flexbox
