/*
 * Supplies TwoWayMapper with the wrap names "nowrap", "wrap" and "wrap_reverse" as 0, 1 and 2.
 */
package nl.pellatix.edition.domain.eom

class FlexWrapAdapter : TwoWayMapper<Int>(mapOf(
    "nowrap" to 0,
    "wrap" to 1,
    "wrap_reverse" to 2
)) {
}
