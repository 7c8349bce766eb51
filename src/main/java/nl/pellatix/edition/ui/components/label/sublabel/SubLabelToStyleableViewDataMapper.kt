/*
 * Holds a brand so callers can turn a sub-label string into styled view data using that brand's
 * default colour.
 */
package nl.pellatix.edition.ui.components.label.sublabel

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

class SubLabelToStyleableViewDataMapper(
    val brand: DpgBrand,
) {
    operator fun invoke(subLabel: String): StyleableViewDataString =
        brand.toSubLabelStyleableViewDataString(subLabel)
}
