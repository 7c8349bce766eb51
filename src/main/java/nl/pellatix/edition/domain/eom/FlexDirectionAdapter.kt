/*
 * Supplies TwoWayMapper with the four direction names, from "row" 0 to "column_reverse" 3.
 */
package nl.pellatix.edition.domain.eom

class FlexDirectionAdapter : TwoWayMapper<Int>(mapOf(
    "column" to 2,
    "column_reverse" to 3,
    "row" to 0,
    "row_reverse" to 1
)) {
}
