/*
 * Flex layout settings held as five integer codes, each defaulting to 0 and tagged with its own
 * annotation.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimLayoutParams(
    @JsonFlexDirection
    override val direction: Int = 0,
    @JsonFlexWrap
    override val wrap: Int = 0,
    @JsonJustifyContent
    override val justifyContent: Int = 0,
    @JsonAlignContent
    override val alignContent: Int = 0,
    @JsonAlignItems
    override val alignItems: Int = 0
) : FlexLayoutParams
