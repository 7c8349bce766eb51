package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * The sub label above an article's title (for live blogs: the "live" line).
 */
data class HeaderSubLabelViewData(
    val text: StyleableViewDataString,
) : HeaderItemContentViewData()
