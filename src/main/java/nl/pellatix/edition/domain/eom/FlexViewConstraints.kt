/*
 * Holds a flex child's grow, shrink, basis percent, order and self-alignment.
 */
package nl.pellatix.edition.domain.eom

interface FlexViewConstraints {
    val grow: Float
    val shrink: Float
    val basisPercent: Float
    val order: Int
    @JsonAlignSelf
    val alignSelf: Int
}
