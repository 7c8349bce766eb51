/*
 * Maps vertical alignment strings to Android Gravity flags and back.
 */
package nl.pellatix.edition.domain.eom

import android.view.Gravity

class VerticalAlignAdapter : TwoWayMapper<Int>(
    mapOf(
        "top" to Gravity.TOP,
        "center" to Gravity.CENTER_VERTICAL,
        "bottom" to Gravity.BOTTOM,
    )
)
