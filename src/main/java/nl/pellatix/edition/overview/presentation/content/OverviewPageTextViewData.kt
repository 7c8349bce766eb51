/*
 * The text block of an overview item, with a horizontal alignment, a required title and optional
 * label, sub-label and intro strings.
 */
package nl.pellatix.edition.overview.presentation.content

import androidx.compose.ui.Alignment
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

data class OverviewPageTextViewData(
    val alignment: Alignment.Horizontal,
    val label: StyleableViewDataString?,
    val subLabel: StyleableViewDataString?,
    val title: StyleableViewDataString,
    val intro: StyleableViewDataString?,
)
