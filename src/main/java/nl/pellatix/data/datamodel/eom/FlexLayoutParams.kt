/*
 * Flexbox container settings, each held as an Int code rather than an enum.
 */
package nl.pellatix.data.datamodel.eom

interface FlexLayoutParams {
    val direction: Int
    val wrap: Int
    val justifyContent: Int
    val alignContent: Int
    val alignItems: Int
}
