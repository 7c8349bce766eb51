/*
 * Supplies TwoWayMapper with justify-content names and integer codes, for example "space_evenly"
 * to 5.
 */
package nl.pellatix.edition.domain.eom

class JustifyContentAdapter : TwoWayMapper<Int>(mapOf(
    "center" to 2,
    "flex_end" to 1,
    "flex_start" to 0,
    "space_around" to 4,
    "space_between" to 3,
    "space_evenly" to 5
)) {
}
