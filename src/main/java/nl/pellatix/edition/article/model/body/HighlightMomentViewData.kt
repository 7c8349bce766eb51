/*
 * Data for one highlight moment: an optional styled title, a styled date-time and divider, and its
 * momentId.
 */
package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

data class HighlightMomentViewData(
    val title: StyleableViewDataString?,
    val dateTime: StyleableViewDataString,
    val dateTimeDivider: StyleableViewDataString,
    val momentId: String,
)
