/*
 * Per-child placement: order, grow and shrink factors, alignSelf code and basis percentage.
 */
package nl.pellatix.data.datamodel.eom

interface FlexViewConstraints {
    val order: Int
    val grow: Float
    val shrink: Float
    val alignSelf: Int
    val basisPercent: Float
}
