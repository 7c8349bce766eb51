/*
 * Builds the single spoken description for an overview content item. It collects an optional
 * premium label, a content-type label chosen from the tap action, the element's own description
 * from OverviewContentElementAccessibilityMapper and an optional footer text. It then drops the
 * absent ones and joins the rest into one MultiString.
 */
package nl.pellatix.edition.overview.presentation.content

import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.foundation.date.DateTimeUtil
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentElement
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentItem
import nl.pellatix.edition.overview.domain.model.content.OverviewPageFooter
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewDataMapper
import nl.pellatix.edition.viewdata.MultiString
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

class OverviewContentItemAccessibilityMapper(
    private val premiumLabelViewDataMapper: PremiumLabelViewDataMapper,
    private val overviewContentElementAccessibilityMapper: OverviewContentElementAccessibilityMapper,
) {
    fun map(item: OverviewPageContentItem): ViewDataString {
        val premiumLabel = getPremiumLabelDescription(item.isPremium)
        // Only Article and Audio tap actions name a content type; any other action adds nothing.
        val contentTypeDescription = when (item.tapAction) {
            is OverviewPageTapAction.Article -> ResourceString(R.string.Overview_list_item_article_accessibilityLabel)
            is OverviewPageTapAction.Audio -> ResourceString(R.string.Overview_list_item_podcast_accessibilityLabel)
            else -> null
        }
        val footerDescription = getDescription(item.footer)
        val contentDescription = overviewContentElementAccessibilityMapper.map(item.contentElement.default)

        // Known element types all give the same order: premium, type, content, footer; for example
        // a premium Article with author footer "A" yields [premium label, article label, content
        // text, "A"].
        val description = when (item.contentElement.default) {
            is OverviewPageContentElement.Basic ->
                buildDescription(contentDescription, contentTypeDescription, premiumLabel, footerDescription)
            is OverviewPageContentElement.MultiMedia ->
                buildDescription(contentDescription, contentTypeDescription, premiumLabel, footerDescription)
            is OverviewPageContentElement.TextOnly ->
                buildDescription(contentDescription, contentTypeDescription, premiumLabel, footerDescription)
            // An unknown element gives no parts at all, so the premium, type and footer labels are
            // dropped too.
            OverviewPageContentElement.Unknown ->
                emptyList()
        }

        // Joins the parts using the " ," separator string passed to MultiString.
        return MultiString(" ,", description)
    }

    private fun getPremiumLabelDescription(showLabel: Boolean): ViewDataString? {
        val premiumLabelViewState = premiumLabelViewDataMapper(
            showLabel,
            ResourceString(R.string.Premium_accessibilityLabel),
        )
        // Only a PremiumLabel result contributes its contentDescription; any other variant yields
        // null, which listOfNotNull later drops.
        return when (premiumLabelViewState) {
            is PremiumLabelViewData.PremiumLabel -> premiumLabelViewState.contentDescription
            else -> null
        }
    }

    private fun buildDescription(
        contentDescription: ViewDataString,
        contentTypeDescription: ViewDataString?,
        premiumLabel: ViewDataString?,
        footerDescription: ViewDataString?,
    ) = listOfNotNull(
        premiumLabel,
        contentTypeDescription,
        contentDescription,
        footerDescription,
    )

    /**
     * Maps the footer to spoken text. Author names and plain text are used as they are, and dates
     * are formatted from the publication time's string form. Audio, None and Unknown footers add
     * nothing.
     */
    private fun getDescription(
        footer: OverviewPageFooter,
    ): ViewDataString? = when (footer) {
        is OverviewPageFooter.Audio -> null
        is OverviewPageFooter.Author -> RawString(footer.authorName)
        is OverviewPageFooter.Date -> RawString(
                DateTimeUtil.toDayInMonthAndYearWithTime(
                    footer.publicationDateTime.toString()
                )
            )
        is OverviewPageFooter.Text -> RawString(footer.text)
        OverviewPageFooter.None, OverviewPageFooter.Unknown -> null
    }
}
