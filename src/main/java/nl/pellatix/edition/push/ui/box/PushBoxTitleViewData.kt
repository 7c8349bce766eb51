/*
 * Holds the styled push box heading together with the top padding the brand places above it.
 */
package nl.pellatix.edition.push.ui.box

import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

internal data class PushBoxTitleViewData(
    val title: StyleableViewDataString,
    val topPadding: ResponsiveDimension,
)
