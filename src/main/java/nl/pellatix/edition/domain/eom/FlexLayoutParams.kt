/*
 * Groups flexbox direction, wrap, justify and align settings as integer codes, each read through
 * its own JSON annotation.
 */
package nl.pellatix.edition.domain.eom

interface FlexLayoutParams {
    @JsonFlexDirection
    val direction: Int
    @JsonFlexWrap
    val wrap: Int
    @JsonJustifyContent
    val justifyContent: Int
    @JsonAlignItems
    val alignItems: Int
    @JsonAlignContent
    val alignContent: Int
}
