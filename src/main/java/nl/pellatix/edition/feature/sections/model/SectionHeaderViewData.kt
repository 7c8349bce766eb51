package nl.pellatix.edition.feature.sections.model

import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Header of a list.
 *
 * @param title text that should be shown in the header.
 * @param headerStyle TextStyle of the header.
 * @param dividerColor ViewDataColor of divider.
 */
data class SectionHeaderViewData(
    val title: ViewDataString,
    val headerStyle: TextStyle,
    val dividerColor: ViewDataColor,
)
