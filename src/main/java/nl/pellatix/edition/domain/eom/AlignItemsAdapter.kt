/*
 * Passes TwoWayMapper a fixed table that pairs alignment names with integer codes.
 */
package nl.pellatix.edition.domain.eom

@Suppress("unused")
class AlignItemsAdapter : TwoWayMapper<Int>(
    mapOf(
        "center" to 2,
        "flex_end" to 1,
        "flex_start" to 0,
        "baseline" to 3,
        "stretch" to 4
    )
)
