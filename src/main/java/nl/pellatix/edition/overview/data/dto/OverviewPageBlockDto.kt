/*
 * Decodes the blocks of an overview page's block group with kotlinx.serialization. The JSON field
 * blockType picks the subclass by its SerialName. Each subclass holds the block's payload as
 * content items, one content element or live blog content. A field with a default may be missing
 * from the JSON. A field without one must be present, or decoding that block fails.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.overview.data.dto.content.OverviewPageContentElementDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageContentItemDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageLiveBlogContentDto

/**
 * One block of an overview page's block group, told apart by `blockType`. An unknown type decodes
 * as [UnknownDto] (OverviewPageModule's fallback), keeping its `content` only when that parses as
 * content items.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("blockType")
sealed class OverviewPageBlockDto {

    @Serializable
    @SerialName("ADAPTIVE_CONTENT")
    data class AdaptiveContent(
        val content: List<OverviewPageContentItemDto>,
    ) : OverviewPageBlockDto()

    /**
     * Only content is required. Without style the media padding is DEFAULT, and without
     * relatedContentItems the list is empty.
     */
    @Serializable
    @SerialName("FEATURED_CONTENT")
    data class FeaturedContent(
        val style: Style = Style(),
        val content: OverviewPageContentItemDto,
        val relatedContentItems: List<OverviewPageContentItemDto> = emptyList(),
    ) : OverviewPageBlockDto() {
        @Serializable
        data class Style(
            val mediaPadding: MediaPadding = MediaPadding.DEFAULT,
        )

        @Serializable
        enum class MediaPadding { DEFAULT, NONE }
    }

    @Serializable
    @SerialName("CARD_SLIDER")
    data class CardSlider(
        val content: List<OverviewPageContentItemDto>,
    ) : OverviewPageBlockDto()

    @Serializable
    @SerialName("CONTENT_SLIDER")
    data class ContentSlider(
        val content: List<OverviewPageContentItemDto>,
    ) : OverviewPageBlockDto()

    @Serializable
    @SerialName("COMPACT_CONTENT_SLIDER")
    data class CompactContentSlider(
        val content: List<OverviewPageContentItemDto>,
    ) : OverviewPageBlockDto()

    @Serializable
    @SerialName("DUO")
    data class Duo(
        val content: List<OverviewPageContentItemDto>,
    ) : OverviewPageBlockDto()

    /**
     * HeroHeader and PageHeader carry one content element rather than a list of items.
     */
    @Serializable
    @SerialName("HERO_HEADER")
    data class HeroHeader(
        val contentElement: OverviewPageContentElementDto,
    ) : OverviewPageBlockDto()

    @Serializable
    @SerialName("PAGE_HEADER")
    data class PageHeader(
        val contentElement: OverviewPageContentElementDto,
    ) : OverviewPageBlockDto()

    /**
     * rows has no default, so a LIST_ITEM_SLIDER without it fails to decode.
     */
    @Serializable
    @SerialName("LIST_ITEM_SLIDER")
    data class ListItemSlider(
        val content: List<OverviewPageContentItemDto>,
        val rows: Int,
    ) : OverviewPageBlockDto()

    /**
     * The only block whose content is live blog content rather than content items.
     */
    @Serializable
    @SerialName("LIVE_BLOG")
    data class LiveBlog(
        val content: OverviewPageLiveBlogContentDto,
    ) : OverviewPageBlockDto()

    /**
     * pagination may be missing or null, and both decode to null.
     */
    @Serializable
    @SerialName("CONTENT_LIST")
    data class ContentList(
        val content: List<OverviewPageContentItemDto>,
        val pagination: OverviewPageListPaginationDto? = null,
    ) : OverviewPageBlockDto()

    /**
     * Without a SerialName its discriminator value is the fully qualified class name. content is
     * null when absent.
     */
    @Serializable
    data class UnknownDto(
        val content: List<OverviewPageContentItemDto>? = null,
    ) : OverviewPageBlockDto()
}
