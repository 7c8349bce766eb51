/*
 * Immutable section of a mobile edition that pairs a title and its colors with a list of teasers;
 * titleTextStyle is the only field that may be left out.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileEditionSection(
    val title: String,
    val titleColor: LightDarkColor,
    val titleTextStyle: SlimTextStyle? = null,
    val indicatorColor: LightDarkColor,
    val indicatorActiveColor: LightDarkColor,
    val teasers: List<SlimTeaser>,
)
