/*
 * Models the blocks of an overview page in domain form, one subclass per block kind. Unknown
 * stands for a block that carries nothing to show. Every block built from a list of content items
 * also implements ContentItemsBlock, so code can treat those blocks alike. HeroHeader, PageHeader,
 * LiveBlog and Unknown do not implement it.
 */
package nl.pellatix.edition.overview.domain.model

import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentElement
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentItem
import nl.pellatix.edition.overview.domain.model.content.OverviewPageLiveBlogContent

/** One block of an overview page's block group, as the page's view data mappers read it. */
sealed class OverviewPageBlock {

    /** A block made of content items; its class picks the items' style (ContentItemStyleProviderFactory). */
    sealed interface ContentItemsBlock

    data class AdaptiveContent(
        val items: List<OverviewPageContentItem>,
    ) : OverviewPageBlock(), ContentItemsBlock

    /**
     * Holds one main content item plus a list of related items, which may be empty.
     */
    data class FeaturedContent(
        val style: Style,
        val contentItem: OverviewPageContentItem,
        val relatedContentItems: List<OverviewPageContentItem>,
    ) : OverviewPageBlock(), ContentItemsBlock {
        /**
         * The style carries only the media padding choice.
         */
        data class Style(val mediaPadding: MediaPadding)

        sealed class MediaPadding {
            data object Default : MediaPadding()
            data object None : MediaPadding()
        }
    }

    data class CardSlider(
        val items: List<OverviewPageContentItem>,
    ) : OverviewPageBlock(), ContentItemsBlock

    data class ContentSlider(
        val items: List<OverviewPageContentItem>,
    ) : OverviewPageBlock(), ContentItemsBlock

    data class CompactContentSlider(
        val items: List<OverviewPageContentItem>,
    ) : OverviewPageBlock(), ContentItemsBlock

    data class DuoContent(
        val items: List<OverviewPageContentItem>,
    ) : OverviewPageBlock(), ContentItemsBlock

    data class HeroHeader(
        val contentElement: OverviewPageContentElement,
    ) : OverviewPageBlock()

    data class PageHeader(
        val contentElement: OverviewPageContentElement,
    ) : OverviewPageBlock()

    /**
     * rows is kept as given; this class puts no range on it.
     */
    data class ListItemSlider(
        val items: List<OverviewPageContentItem>,
        val rows: Int,
    ) : OverviewPageBlock(), ContentItemsBlock

    data class LiveBlog(
        val content: OverviewPageLiveBlogContent,
    ) : OverviewPageBlock()

    /**
     * pagination is null when the list comes without paging data.
     */
    data class ContentList(
        val items: List<OverviewPageContentItem>,
        val pagination: ListPagination?,
    ) : OverviewPageBlock(), ContentItemsBlock {
        data class ListPagination(
            val page: Int,
            val hasNextPage: Boolean,
        )
    }

    /**
     * A data object, so every unknown block is equal and carries no data.
     */
    data object Unknown : OverviewPageBlock()
}
