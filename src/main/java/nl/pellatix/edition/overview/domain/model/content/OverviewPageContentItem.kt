package nl.pellatix.edition.overview.domain.model.content

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction

/** One content item (teaser) of an overview block; [uuid] tells items apart for tracking and list keys. */
data class OverviewPageContentItem(
    val uuid: String,
    val contentVariant: ContentVariant,
    val isPremium: Boolean,
    val tapAction: OverviewPageTapAction,
    val footer: OverviewPageFooter,
    val contentElement: OverviewPageResponsiveContentElement,
) {
    enum class ContentVariant { DefaultArticle }
}
