/*
 * Converts overview-page DTOs from the network layer into domain models: a full page, a paginated
 * archive slice, or a navigation. Each public map entry point walks the DTO tree from the top down
 * (page, then components, blocks and content items, then text, media and footer) through member
 * extension functions. The only mapper state they read is isReleaseBuild, which list pagination
 * uses. Unknown DTO variants become Unknown models, or are dropped in the case of footer actions,
 * and a warning is logged only when a Tolbaaken logger is set. Content items and live blogs get a
 * fresh random id on every mapping, so mapping the same response twice gives different ids.
 */
package nl.pellatix.edition.overview.data

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.TolbaakenLogger
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.UUID
import kotlin.math.max
import nl.pellatix.edition.image.data.converters.toModel
import nl.pellatix.edition.overview.data.dto.GroupColorThemeDto
import nl.pellatix.edition.overview.data.dto.GroupDividerDto
import nl.pellatix.edition.overview.data.dto.OverviewBlockGroupHeaderDto
import nl.pellatix.edition.overview.data.dto.OverviewBlockGroupStyleDto
import nl.pellatix.edition.overview.data.dto.OverviewNavigationDto
import nl.pellatix.edition.overview.data.dto.OverviewPageBlockDto
import nl.pellatix.edition.overview.data.dto.OverviewPageComponentDto
import nl.pellatix.edition.overview.data.dto.OverviewPageContentVariantDto
import nl.pellatix.edition.overview.data.dto.OverviewPageDto
import nl.pellatix.edition.overview.data.dto.OverviewPageListPaginationDto
import nl.pellatix.edition.overview.data.dto.OverviewPageTapActionDto
import nl.pellatix.edition.overview.data.dto.OverviewPageTypeDto
import nl.pellatix.edition.overview.data.dto.OverviewPaginatedArchiveItemsDto
import nl.pellatix.edition.overview.data.dto.content.ContentOrderDto
import nl.pellatix.edition.overview.data.dto.content.HorizontalDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageContentFooterActionDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageContentFooterActionTypeDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageContentFooterDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageContentElementDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageContentItemDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageLiveBlogContentDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageLiveBlogMomentDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageMediaDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageTextDto
import nl.pellatix.edition.overview.data.dto.content.TextAlignmentDto
import nl.pellatix.edition.overview.data.dto.content.TitleStyleDto
import nl.pellatix.edition.overview.domain.model.BlockGroupDivider
import nl.pellatix.edition.overview.domain.model.GroupColorTheme
import nl.pellatix.edition.overview.domain.model.OverviewBlockGroupHeader
import nl.pellatix.edition.overview.domain.model.OverviewBlockGroupStyle
import nl.pellatix.edition.overview.domain.model.OverviewNavigation
import nl.pellatix.edition.overview.domain.model.OverviewPage
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.domain.model.OverviewPageComponent
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.overview.domain.model.OverviewPageType
import nl.pellatix.edition.overview.domain.model.OverviewPaginatedArchiveItems
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentElement
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentItem
import nl.pellatix.edition.overview.domain.model.content.OverviewPageFooter
import nl.pellatix.edition.overview.domain.model.content.OverviewPageLiveBlogContent
import nl.pellatix.edition.overview.domain.model.content.OverviewPageLiveBlogMoment
import nl.pellatix.edition.overview.domain.model.content.OverviewPageMedia
import nl.pellatix.edition.overview.domain.model.content.OverviewPageResponsiveContentElement
import nl.pellatix.edition.overview.domain.model.content.OverviewPageText
import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitle
import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitleStyle
import nl.pellatix.edition.overview.domain.model.content.TextAlignment

/**
 * Maps a tap action DTO onto the domain action. Overview targets get their urlPath form-encoded as
 * UTF-8, so "/sport/a b" becomes "%2Fsport%2Fa+b". Both Url and KijkVerder become a plain Url
 * action.
 */
internal fun OverviewPageTapActionDto.toModel(): OverviewPageTapAction =
    when (this) {
        is OverviewPageTapActionDto.Article -> OverviewPageTapAction.Article(shortId)
        is OverviewPageTapActionDto.Overview -> OverviewPageTapAction.Overview(
            URLEncoder.encode(urlPath, StandardCharsets.UTF_8.toString()),
            this.title,
        )
        is OverviewPageTapActionDto.Url -> OverviewPageTapAction.Url(url)
        is OverviewPageTapActionDto.KijkVerder -> OverviewPageTapAction.Url(url)
        is OverviewPageTapActionDto.None -> OverviewPageTapAction.None
        is OverviewPageTapActionDto.Audio -> OverviewPageTapAction.Audio(id, shortId)
        // The warning is written only when a Tolbaaken logger is installed. In either case the
        // action falls back to Unknown, so the rest of the page still maps.
        OverviewPageTapActionDto.UnknownDto -> {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Unknown tap action type: $this, defaulting to Unknown", null, TolbaakenLogLevel.Warn)
            }
            OverviewPageTapAction.Unknown
        }
    }

/**
 * Holds a single flag, isReleaseBuild, and only ListPagination mapping reads it. Every other
 * conversion keeps no state, so one instance can map any number of responses.
 */
class OverviewPageMapper(
    val isReleaseBuild: Boolean,
) {

    /**
     * The page id is handed down to each component because advertisement cache ids are built from
     * it.
     */
    fun map(dto: OverviewPageDto): OverviewPage {
        return OverviewPage(
            id = dto.id,
            type = dto.type.toModel(),
            urlPath = dto.urlPath,
            pageComponents = dto.pageComponents.map { it.toModel(dto.id) },
        )
    }

    fun map(dto: OverviewPaginatedArchiveItemsDto): OverviewPaginatedArchiveItems {
        return OverviewPaginatedArchiveItems(
            contentItems = dto.contentItems.toModels(),
            hasNextPage = dto.hasNextPage,
            page = dto.page,
        )
    }

    /**
     * Builds the sub-navigation for urlPath. A negative selectedIndex is raised to 0, so -1 gives
     * 0. When the response lists no items, a single item is returned, made of the response title
     * and the requested urlPath, so the item list is never empty.
     */
    fun map(urlPath: String, dto: OverviewNavigationDto): OverviewNavigation {
        return OverviewNavigation(
            title = dto.title,
            selectedIndex = max(0, dto.selectedIndex),
            items = if (dto.items.isEmpty()) {
                listOf(
                    OverviewNavigation.NavigationItem(
                        title = dto.title,
                        urlPath = urlPath,
                    )
                )
            } else {
                dto.items.map {
                    OverviewNavigation.NavigationItem(
                        title = it.title,
                        urlPath = it.urlPath,
                    )
                }
            },
        )
    }

    /**
     * The when is exhaustive over the enum, so adding a new DTO constant stops compilation until a
     * branch is added here. The same holds for the other enum mappings below.
     */
    fun OverviewPageTypeDto.toModel(): OverviewPageType {
        return when (this) {
            OverviewPageTypeDto.SECTION -> OverviewPageType.Section
            OverviewPageTypeDto.DOSSIER -> OverviewPageType.Dossier
            OverviewPageTypeDto.HOME -> OverviewPageType.Home
        }
    }

    /**
     * Converts a group header. Its tap action goes through the top-level tap-action mapping,
     * including the Unknown fallback, and the divider enum maps one to one.
     */
    fun OverviewBlockGroupHeaderDto.toModel(): OverviewBlockGroupHeader {
        return OverviewBlockGroupHeader(
            title = title,
            tapAction = tapAction.toModel(),
            divider = when (divider) {
                GroupDividerDto.DEFAULT -> BlockGroupDivider.Default
                GroupDividerDto.NONE -> BlockGroupDivider.None
            },
        )
    }

    fun OverviewBlockGroupStyleDto.toModel(): OverviewBlockGroupStyle {
        return OverviewBlockGroupStyle(
            colorTheme = when (colorTheme) {
                GroupColorThemeDto.PRIMARY -> GroupColorTheme.Primary
                GroupColorThemeDto.SECONDARY -> GroupColorTheme.Secondary
                GroupColorThemeDto.TERTIARY -> GroupColorTheme.Tertiary
            },
        )
    }

    /**
     * Converts one page component. Only the Advertisement branch reads overviewPageId. Groups map
     * their header, their style and every block in order.
     */
    fun OverviewPageComponentDto.toModel(overviewPageId: String): OverviewPageComponent {
        return when (this) {
            is OverviewPageComponentDto.Group -> {
                OverviewPageComponent.Group(
                    header = header.toModel(),
                    style = style.toModel(),
                    blocks = blocks.map { it.toModel() },
                )
            }

            is OverviewPageComponentDto.Advertisement -> {
                // The cache id joins the page id and slot name with an underscore, e.g. page "home"
                // and slot "top" give "home_top". It is unique only as long as slot names do not
                // repeat within a page.
                OverviewPageComponent.Advertisement(
                    cacheId = overviewPageId + "_" + slotName,
                    slotName = slotName,
                    configJson = configJson,
                )
            }

            is OverviewPageComponentDto.UnknownDto -> {
                // Unlike the tap-action and media fallbacks, this warning does not include the DTO
                // in its message.
                val logger: TolbaakenLogger? = Tolbaaken.logger
                if (logger != null) {
                    Tolbaaken.log(logger, null, "Unknown page component type", null, TolbaakenLogLevel.Warn)
                }
                OverviewPageComponent.Unknown
            }
        }
    }

    /**
     * Images are converted by the image module's toModel and wrapped as AkamaiImage. Placeholders
     * carry no data.
     */
    fun OverviewPageMediaDto.toModel(): OverviewPageMedia {
        return when (this) {
            is OverviewPageMediaDto.Image -> OverviewPageMedia.AkamaiImage(image.toModel())
            is OverviewPageMediaDto.PlaceholderDto -> OverviewPageMedia.Placeholder
            OverviewPageMediaDto.UnknownDto -> {
                val logger: TolbaakenLogger? = Tolbaaken.logger
                if (logger != null) {
                    Tolbaaken.log(
                        logger,
                        null,
                        "Unknown media type: $this, defaulting to Unknown",
                        null,
                        TolbaakenLogLevel.Warn,
                    )
                }
                OverviewPageMedia.Unknown
            }
        }
    }

    /**
     * Returns null for UNKNOWN action types, so callers that use mapNotNull drop them instead of
     * keeping an action with no meaning.
     */
    fun OverviewPageContentFooterActionDto.toFooterActions(): OverviewPageFooter.Action? {
        return when (footerActionType) {
            OverviewPageContentFooterActionTypeDto.BOOKMARK -> OverviewPageFooter.Action.Bookmark(
                tapAction = tapAction.toModel(),
            )

            OverviewPageContentFooterActionTypeDto.UNKNOWN -> {
                val logger: TolbaakenLogger? = Tolbaaken.logger
                if (logger != null) {
                    Tolbaaken.log(
                        logger,
                        null,
                        "Unknown footerActionType: $this, defaulting to null",
                        null,
                        TolbaakenLogLevel.Warn,
                    )
                }
                null
            }
        }
    }

    /**
     * Converts one block. Most block kinds wrap a list of content items mapped in order.
     * FeaturedContent also maps its media padding and its related items, the two header blocks
     * wrap a single content element, and ListItemSlider passes rows through unchanged.
     */
    fun OverviewPageBlockDto.toModel(): OverviewPageBlock {
        return when (this) {
            is OverviewPageBlockDto.AdaptiveContent -> OverviewPageBlock.AdaptiveContent(
                content.map { it.toModel() },
            )

            is OverviewPageBlockDto.FeaturedContent -> OverviewPageBlock.FeaturedContent(
                OverviewPageBlock.FeaturedContent.Style(
                    when (style.mediaPadding) {
                        OverviewPageBlockDto.FeaturedContent.MediaPadding.DEFAULT ->
                            OverviewPageBlock.FeaturedContent.MediaPadding.Default

                        OverviewPageBlockDto.FeaturedContent.MediaPadding.NONE ->
                            OverviewPageBlock.FeaturedContent.MediaPadding.None
                    }
                ),
                content.toModel(),
                relatedContentItems.map { it.toModel() },
            )

            is OverviewPageBlockDto.CardSlider -> OverviewPageBlock.CardSlider(
                content.map { it.toModel() },
            )

            is OverviewPageBlockDto.ContentSlider -> OverviewPageBlock.ContentSlider(
                content.map { it.toModel() },
            )

            is OverviewPageBlockDto.CompactContentSlider -> OverviewPageBlock.CompactContentSlider(
                content.map { it.toModel() },
            )

            is OverviewPageBlockDto.Duo -> OverviewPageBlock.DuoContent(
                content.map { it.toModel() },
            )

            is OverviewPageBlockDto.HeroHeader -> OverviewPageBlock.HeroHeader(
                contentElement.toModel(),
            )

            is OverviewPageBlockDto.PageHeader -> OverviewPageBlock.PageHeader(
                contentElement.toModel(),
            )

            is OverviewPageBlockDto.ListItemSlider -> OverviewPageBlock.ListItemSlider(
                content.map { it.toModel() },
                rows,
            )

            is OverviewPageBlockDto.LiveBlog -> OverviewPageBlock.LiveBlog(
                content.toModel(),
            )

            is OverviewPageBlockDto.ContentList -> OverviewPageBlock.ContentList(
                content.map { it.toModel() },
                pagination?.toModel(),
            )

            // Unknown blocks that still carry content items are shown as adaptive content
            is OverviewPageBlockDto.UnknownDto -> content?.let {
                // A null content list falls through the elvis to Unknown. A list that is present
                // but empty still yields an AdaptiveContent with no items.
                OverviewPageBlock.AdaptiveContent(it.toModels())
            } ?: OverviewPageBlock.Unknown
        }
    }

    /**
     * In debug builds hasNextPage passes through, so page 1 with hasNextPage true stays true. The
     * page number is copied in every build.
     */
    fun OverviewPageListPaginationDto.toModel(): OverviewPageBlock.ContentList.ListPagination {
        return OverviewPageBlock.ContentList.ListPagination(
            page,
            // Pagination is disabled in release builds
            if (isReleaseBuild) false else hasNextPage,
        )
    }

    /**
     * Each call creates a new random UUID as the id, so the id is not stable across two mappings
     * of the same data. When no larger-screen element is sent, the regular element is used for
     * both sizes. Moments are mapped in order.
     */
    fun OverviewPageLiveBlogContentDto.toModel(): OverviewPageLiveBlogContent {
        val element = contentElement.toModel()
        return OverviewPageLiveBlogContent(
            UUID.randomUUID().toString(),
            tapAction.toModel(),
            OverviewPageResponsiveContentElement(
                element,
                contentElementLargerScreen?.toModel() ?: element,
            ),
            moments.map { it.toModel() },
            showReadMoreHint,
        )
    }

    fun OverviewPageLiveBlogMomentDto.toModel(): OverviewPageLiveBlogMoment {
        return OverviewPageLiveBlogMoment(publicationDateTime, title)
    }

    fun List<OverviewPageContentItemDto>.toModels(): List<OverviewPageContentItem> {
        return map { it.toModel() }
    }

    /**
     * Builds a content item with a fresh random UUID, the same way live blogs do. The
     * larger-screen element falls back to the regular element when it is absent, so both slots of
     * the responsive element are always set.
     */
    fun OverviewPageContentItemDto.toModel(): OverviewPageContentItem {
        val element = contentElement.toModel()
        return OverviewPageContentItem(
            UUID.randomUUID().toString(),
            contentVariant.toModel(),
            isPremium,
            tapAction.toModel(),
            OverviewPageResponsiveContentElement(
                element,
                contentElementLargerScreen?.toModel() ?: element,
            ).let { responsiveElement ->
                footer.toModel()
            },
            OverviewPageResponsiveContentElement(
                element,
                contentElementLargerScreen?.toModel() ?: element,
            ),
        )
    }

    /**
     * The enum has a single constant, so every content item currently maps to DefaultArticle.
     */
    fun OverviewPageContentVariantDto.toModel(): OverviewPageContentItem.ContentVariant {
        return when (this) {
            OverviewPageContentVariantDto.DEFAULT_ARTICLE -> OverviewPageContentItem.ContentVariant.DefaultArticle
        }
    }

    /**
     * Converts a content element. Basic and MultiMedia keep their content order, MultiMedia maps
     * each of its media items in order, and TextOnly has no media.
     */
    fun OverviewPageContentElementDto.toModel(): OverviewPageContentElement {
        return when (this) {
            is OverviewPageContentElementDto.Basic -> {
                OverviewPageContentElement.Basic(
                    text = text.toModel(),
                    media = media.toModel(),
                    contentOrder = contentOrder.toModel(),
                )
            }

            is OverviewPageContentElementDto.TextOnly -> {
                OverviewPageContentElement.TextOnly(
                    text = text.toModel(),
                )
            }

            is OverviewPageContentElementDto.MultiMedia -> {
                OverviewPageContentElement.MultiMedia(
                    text = text.toModel(),
                    items = items.map { it.toModel() },
                    contentOrder = contentOrder.toModel(),
                )
            }

            OverviewPageContentElementDto.UnknownDto -> OverviewPageContentElement.Unknown
        }
    }

    /**
     * Joins the title string and its style into one OverviewPageTextTitle. The intro is reduced to
     * its content, or null when there is no intro.
     */
    fun OverviewPageTextDto.toModel(): OverviewPageText {
        return OverviewPageText(
            label = label,
            subLabel = subLabel,
            title = OverviewPageTextTitle(
                label = title,
                style = when (titleStyle) {
                    TitleStyleDto.PRIMARY -> OverviewPageTextTitleStyle.Primary
                    TitleStyleDto.SECONDARY -> OverviewPageTextTitleStyle.Secondary
                },
            ),
            alignment = alignment.toModel(),
            intro = intro?.content,
        )
    }

    fun ContentOrderDto.toModel(): OverviewPageContentElement.ContentOrder {
        return when (this) {
            ContentOrderDto.MEDIA_FIRST -> OverviewPageContentElement.ContentOrder.MediaFirst
            ContentOrderDto.TEXT_FIRST -> OverviewPageContentElement.ContentOrder.TextFirst
        }
    }

    /**
     * Only the horizontal part of the alignment DTO is read.
     */
    fun TextAlignmentDto.toModel(): TextAlignment {
        return when (horizontal) {
            HorizontalDto.START -> TextAlignment.Start
            HorizontalDto.CENTER -> TextAlignment.Center
        }
    }

    /**
     * Footer actions are mapped with mapNotNull, so UNKNOWN actions disappear. For Audio footers
     * the extra cast keeps only Bookmark actions. Because toFooterActions returns either a
     * Bookmark or null, the cast currently removes only the nulls.
     */
    fun OverviewPageContentFooterDto.toModel(): OverviewPageFooter {
        return when (this) {
            is OverviewPageContentFooterDto.Author -> OverviewPageFooter.Author(
                authorName = authorName,
            )

            is OverviewPageContentFooterDto.Date -> OverviewPageFooter.Date(
                publicationDateTime = publicationDateTime,
                actions = actions.mapNotNull { it.toFooterActions() },
            )

            is OverviewPageContentFooterDto.Audio -> OverviewPageFooter.Audio(
                duration = duration,
                primaryAction = primaryAction.toModel(),
                actions = actions.mapNotNull { it.toFooterActions() as? OverviewPageFooter.Action.Bookmark },
            )

            is OverviewPageContentFooterDto.Text -> OverviewPageFooter.Text(
                text = text,
                actions = actions.mapNotNull { it.toFooterActions() },
            )

            // None and Unknown are singletons and map straight to their matching model objects,
            // with no logging.
            OverviewPageContentFooterDto.None -> OverviewPageFooter.None

            OverviewPageContentFooterDto.UnknownDto -> OverviewPageFooter.Unknown
        }
    }
}
