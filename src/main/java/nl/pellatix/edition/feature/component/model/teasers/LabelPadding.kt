/*
 * Describes the padding around a label on its top, bottom and horizontal sides.
 */
package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Every side defaults to Spacing.x100, so callers name only the sides they change.
 */
data class LabelPadding(
    val top: ResponsiveDimension = ResponsiveDimension(Spacing.x100),
    val bottom: ResponsiveDimension = ResponsiveDimension(Spacing.x100),
    val horizontal: ResponsiveDimension = ResponsiveDimension(Spacing.x100)
)
