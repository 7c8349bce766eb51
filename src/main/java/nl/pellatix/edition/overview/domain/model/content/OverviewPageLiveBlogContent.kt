/*
 * Holds one live blog entry: its uuid, tap action and responsive content element, a list of its
 * moments, and a flag for a read-more hint.
 */
package nl.pellatix.edition.overview.domain.model.content

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction

data class OverviewPageLiveBlogContent(
    val uuid: String,
    val tapAction: OverviewPageTapAction,
    val contentElement: OverviewPageResponsiveContentElement,
    val moments: List<OverviewPageLiveBlogMoment>,
    val showReadMoreHint: Boolean
)
