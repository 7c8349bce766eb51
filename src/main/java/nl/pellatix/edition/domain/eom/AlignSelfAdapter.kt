/*
 * Passes TwoWayMapper a table of alignment names and codes, where "auto" maps to -1.
 */
package nl.pellatix.edition.domain.eom

@Suppress("unused")
class AlignSelfAdapter : TwoWayMapper<Int>(
    mapOf(
        "auto" to -1,
        "baseline" to 3,
        "center" to 2,
        "flex_end" to 1,
        "flex_start" to 0,
        "stretch" to 4
    )
)
