/*
 * Fixes one brand at construction, so invoking the mapper turns any label string into that brand's
 * styled view data.
 */
package nl.pellatix.edition.ui.components.label.label

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

class LabelToStyleableViewDataMapper(private val brand: DpgBrand) {
  operator fun invoke(label: String): StyleableViewDataString = brand.toLabelStyleableViewDataString(label)
}
