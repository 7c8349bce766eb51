/*
 * Supplies TwoWayMapper with left, center and right as Gravity START, CENTER_HORIZONTAL and END.
 */
package nl.pellatix.edition.domain.eom

import android.view.Gravity

class HorizontalAlignAdapter : TwoWayMapper<Int>(
    mapOf(
        "left" to Gravity.START,
        "center" to Gravity.CENTER_HORIZONTAL,
        "right" to Gravity.END
    )
) {
}
