/*
 * Turns one domain content item into the view data that an overview block renders, or returns null
 * when the item's default content element is Unknown. The content element goes to the element
 * mapper with a style provider chosen from the block's class. The footer, premium label and
 * accessibility text each go through their own mapper. A tracking title is read from the text of
 * the default element.
 */
package nl.pellatix.edition.overview.presentation.content

import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.domain.model.OverviewTrackingIdentifiers
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentElement
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentItem
import nl.pellatix.edition.overview.presentation.blocks.footer.OverviewFooterContentMapper
import nl.pellatix.edition.overview.presentation.content.style.ContentItemStyleProviderFactory
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewDataMapper
import nl.pellatix.edition.viewdata.ResourceString

class OverviewContentItemViewDataMapper(
  private val overviewContentElementViewDataMapper: OverviewContentElementViewDataMapper,
  private val overviewFooterContentMapper: OverviewFooterContentMapper,
  private val premiumLabelViewDataMapper: PremiumLabelViewDataMapper,
  private val overviewContentItemAccessibilityMapper: OverviewContentItemAccessibilityMapper,
  private val styleProviderFactory: ContentItemStyleProviderFactory,
) {

  /**
   * blockType is used only to pick the style provider. A null result means the item is dropped, so
   * callers have to handle or filter nulls.
   */
  fun map(
    item: OverviewPageContentItem,
    blockType: Class<out OverviewPageBlock.ContentItemsBlock>,
  ): OverviewContentItemViewData? {
    // Items whose default content element is unknown are not shown.
    val contentElement = item.contentElement.takeIf { it.default !is OverviewPageContentElement.Unknown }
    // The let block runs only when takeIf kept the element, so everything below works on an
    // element whose default is known.
    return contentElement?.let {
      OverviewContentItemViewData(
        premiumLabel = premiumLabelViewDataMapper.invoke(
          isPremium = item.isPremium,
          contentDescription = ResourceString(R.string.Premium_accessibilityLabel),
        ),
        tapAction = item.tapAction,
        footer = overviewFooterContentMapper.map(item.footer),
        contentElement = overviewContentElementViewDataMapper.map(
          element = contentElement,
          styleProvider = styleProviderFactory.provide(blockType),
        ),
        contentDescription = overviewContentItemAccessibilityMapper.map(item),
        identifiers = OverviewTrackingIdentifiers(
          title = when (val element = contentElement.default) {
            is OverviewPageContentElement.Basic -> element.text.title.label
            is OverviewPageContentElement.MultiMedia -> element.text.title.label
            is OverviewPageContentElement.TextOnly -> element.text.title.label
            // Given the takeIf above, this branch only keeps the when exhaustive; if it were
            // reached, the tracking title would be an empty string.
            OverviewPageContentElement.Unknown -> ""
          },
          uuid = item.uuid,
          tapAction = item.tapAction,
        ),
      )
    }
  }
}
