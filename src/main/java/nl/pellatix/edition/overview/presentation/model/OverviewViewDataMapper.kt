/*
 * Turns a domain OverviewPage into OverviewViewData by walking its page components in order and
 * passing each block kind to its own injected mapper. map sends every component to the
 * component-level toViewData. A group builds a header and a theme, draws a fresh id and hands its
 * block list to the list overload, which calls the single-block overload once per block. Null
 * results at either level are dropped, so Unknown components and any blocks that map to null
 * disappear from the output, while everything else keeps its original order.
 */
package nl.pellatix.edition.overview.presentation.model

import java.util.UUID

import nl.pellatix.edition.overview.domain.model.OverviewPage
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.domain.model.OverviewPageComponent
import nl.pellatix.edition.overview.presentation.blocks.adaptive.OverviewAdaptiveViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.cardslider.OverviewCardSliderViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.contentslider.compact.OverviewCompactContentSliderViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.contentslider.regular.OverviewContentSliderViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.duo.OverviewDuoContentViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.featured.OverviewFeaturedContentViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.header.hero.OverviewHeroHeaderViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.header.page.OverviewPageHeaderViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewListItemViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.listitemslider.OverviewListItemSliderViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.liveblog.OverviewLiveBlogViewDataMapper
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupStyleViewDataMapper
import nl.pellatix.edition.overview.presentation.header.OverviewGroupHeaderViewDataMapper

/**
 * Holds one mapper per block kind plus the group header and group style mappers, and keeps no
 * state of its own beyond these delegates.
 */
class OverviewViewDataMapper(
    private val adaptiveViewDataMapper: OverviewAdaptiveViewDataMapper,
    private val cardSliderViewDataMapper: OverviewCardSliderViewDataMapper,
    private val contentSliderViewDataMapper: OverviewContentSliderViewDataMapper,
    private val compactContentSliderViewDataMapper: OverviewCompactContentSliderViewDataMapper,
    private val duoContentViewDataMapper: OverviewDuoContentViewDataMapper,
    private val featuredContentViewDataMapper: OverviewFeaturedContentViewDataMapper,
    private val groupHeaderViewDataMapper: OverviewGroupHeaderViewDataMapper,
    private val heroHeaderViewDataMapper: OverviewHeroHeaderViewDataMapper,
    private val pageHeaderViewDataMapper: OverviewPageHeaderViewDataMapper,
    private val listItemSliderViewDataMapper: OverviewListItemSliderViewDataMapper,
    private val listViewDataMapper: OverviewListItemViewDataMapper,
    private val liveBlogViewDataMapper: OverviewLiveBlogViewDataMapper,
    private val overviewGroupStyleViewDataMapper: OverviewGroupStyleViewDataMapper,
) {

    /**
     * Copies id and urlPath across unchanged and leaves out components whose toViewData result is
     * null, so a page made only of Unknown components yields an empty pageComponents list.
     */
    fun map(overview: OverviewPage): OverviewViewData = OverviewViewData(
        id = overview.id,
        urlPath = overview.urlPath,
        pageComponents = overview.pageComponents.mapNotNull { component ->
            toViewData(component)
        },
    )

    /**
     * Chooses the view data by component subtype and returns null for Unknown, so that map,
     * through mapNotNull, skips it.
     */
    fun toViewData(component: OverviewPageComponent): OverviewPageComponentViewData? {
        return when (component) {
            is OverviewPageComponent.Advertisement -> {
                // Advertisement fields are copied as they are, and configJson is passed on without
                // being parsed here.
                OverviewPageComponentViewData.Advertisement(
                    cacheId = component.cacheId,
                    slotName = component.slotName,
                    configJson = component.configJson,
                )
            }

            is OverviewPageComponent.Group -> {
                val groupTheme = overviewGroupStyleViewDataMapper.map(component.style)
                // A new random id is drawn on every call, so mapping the same page twice gives
                // different group ids; within one call, this single id is handed to the
                // header-independent block mappers for every block of the group.
                val groupId = UUID.randomUUID().toString()

                OverviewPageComponentViewData.Group(
                    groupId = groupId,
                    header = groupHeaderViewDataMapper.map(component.header),
                    blocks = toViewData(component.blocks, groupId),
                    theme = groupTheme,
                )
            }

            is OverviewPageComponent.Unknown -> null
        }
    }

    /**
     * Dispatches on the block subtype to the matching mapper, always passing the owning group's id
     * along; the nullable return lets the list overload drop blocks.
     */
    fun toViewData(model: OverviewPageBlock, groupId: String): OverviewBlockViewData? {
        return when (model) {
            is OverviewPageBlock.AdaptiveContent -> adaptiveViewDataMapper.map(model, groupId)
            is OverviewPageBlock.CardSlider -> cardSliderViewDataMapper.map(model, groupId)
            is OverviewPageBlock.ContentList -> listViewDataMapper.map(model, groupId)
            is OverviewPageBlock.ContentSlider -> contentSliderViewDataMapper.map(model, groupId)
            is OverviewPageBlock.DuoContent -> duoContentViewDataMapper.map(model, groupId)
            is OverviewPageBlock.CompactContentSlider -> compactContentSliderViewDataMapper.map(model, groupId)
            is OverviewPageBlock.FeaturedContent -> featuredContentViewDataMapper.map(model, groupId)
            is OverviewPageBlock.HeroHeader -> heroHeaderViewDataMapper.map(model, groupId)
            is OverviewPageBlock.PageHeader -> pageHeaderViewDataMapper.map(model, groupId)
            is OverviewPageBlock.ListItemSlider -> listItemSliderViewDataMapper.map(model, groupId)
            is OverviewPageBlock.LiveBlog -> liveBlogViewDataMapper.map(model, groupId)
            // Unknown is matched as an object rather than by type check, and it is turned into a
            // placeholder carrying the block's class simple name instead of being dropped, so it
            // still takes a slot in the group's blocks.
            OverviewPageBlock.Unknown -> UnsupportedBlockViewData(
                description = "Unsupported block: ${model::class.java.simpleName}"
            )
        }
    }

    /**
     * Keeps the input order and omits null results; an empty block list gives an empty list.
     */
    fun toViewData(blocks: List<OverviewPageBlock>, groupId: String): List<OverviewBlockViewData> =
        blocks.mapNotNull { block ->
            toViewData(block, groupId)
        }
}
