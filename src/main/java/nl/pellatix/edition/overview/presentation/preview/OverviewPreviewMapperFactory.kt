/*
 * Wires the whole overview view-data mapper graph by hand for one brand, using plain constructor
 * calls. Every helper is created before the mapper that receives it. One
 * OverviewContentItemViewDataMapper is shared by most block mappers. The live blog mapper uses the
 * content element mapper and style provider factory directly instead. Header and group-style
 * mappers depend only on the brand and their own label, sublabel and media mappers. Every call
 * builds a new graph; nothing is cached between calls.
 */
package nl.pellatix.edition.overview.presentation.preview

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.foundation.date.RelativeDateTimeFormatter
import nl.pellatix.edition.overview.presentation.blocks.adaptive.OverviewAdaptiveViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.cardslider.OverviewCardSliderViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.contentslider.compact.OverviewCompactContentSliderViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.contentslider.regular.OverviewContentSliderViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.duo.OverviewDuoContentViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.featured.OverviewFeaturedContentViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.footer.OverviewFooterContentMapper
import nl.pellatix.edition.overview.presentation.blocks.header.hero.OverviewHeroHeaderViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.header.page.OverviewPageHeaderViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewListItemViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.listitemslider.OverviewListItemSliderViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.liveblog.OverviewLiveBlogViewDataMapper
import nl.pellatix.edition.overview.presentation.content.OverviewContentElementAccessibilityMapper
import nl.pellatix.edition.overview.presentation.content.OverviewContentElementViewDataMapper
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemAccessibilityMapper
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.content.OverviewPageDateTimeMapper
import nl.pellatix.edition.overview.presentation.content.OverviewPageMediaElementViewDataMapper
import nl.pellatix.edition.overview.presentation.content.style.ContentItemStyleProviderFactory
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupStyleViewDataMapper
import nl.pellatix.edition.overview.presentation.header.OverviewGroupHeaderViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewViewDataMapper
import nl.pellatix.edition.ui.components.label.label.LabelToStyleableViewDataMapper
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewDataMapper
import nl.pellatix.edition.ui.components.label.sublabel.SubLabelToStyleableViewDataMapper
import nl.pellatix.edition.ui.components.load.LoadMoreViewDataMapper

/**
 * run returns its last expression, the OverviewViewDataMapper; the vals before it are only in
 * scope inside this block.
 */
fun createOverviewViewDataMapper(brand: DpgBrand) = run {
    // Only the list mapper receives this load-more mapper.
    val loadMoreMapper = LoadMoreViewDataMapper(brand)
    // This instance goes only to the accessibility mapper. The content item mapper gets its own
    // separate PremiumLabelViewDataMapper.
    val premiumLabelMapper = PremiumLabelViewDataMapper(brand)
    val contentElementAccessibilityMapper = OverviewContentElementAccessibilityMapper()
    // Content item accessibility is built from the premium label mapper and the element
    // accessibility mapper, so both must exist first.
    val contentItemAccessibilityMapper = OverviewContentItemAccessibilityMapper(
        premiumLabelViewDataMapper = premiumLabelMapper,
        overviewContentElementAccessibilityMapper = contentElementAccessibilityMapper
    )

    // One factory instance is shared by the content item mapper and the live blog mapper.
    val contentItemStyleProviderFactory = ContentItemStyleProviderFactory(brand)
    // This element mapper is passed both to the content item mapper and, directly, to the live
    // blog mapper.
    val contentElementMapper = OverviewContentElementViewDataMapper(
        labelToStyleableViewDataMapper = LabelToStyleableViewDataMapper(brand),
        subLabelToStyleableViewDataMapper = SubLabelToStyleableViewDataMapper(brand),
        overviewPageMediaElementViewDataMapper = OverviewPageMediaElementViewDataMapper()
    )
    // One item mapper is handed to eight block mappers: adaptive, card slider, content slider,
    // compact slider, duo, featured, list item slider and list. So all of them use the same
    // footer, premium label, accessibility and style setup.
    val contentItemMapper = OverviewContentItemViewDataMapper(
        overviewContentElementViewDataMapper = contentElementMapper,
        overviewFooterContentMapper = OverviewFooterContentMapper(
            brand = brand,
            overviewPageDateTimeMapper = OverviewPageDateTimeMapper(brand)
        ),
        premiumLabelViewDataMapper = PremiumLabelViewDataMapper(brand),
        overviewContentItemAccessibilityMapper = contentItemAccessibilityMapper,
        styleProviderFactory = contentItemStyleProviderFactory
    )

    // The hero and page headers each get new label, sublabel and media mappers rather than shared
    // ones. Only the page header also reuses contentElementAccessibilityMapper. The group header
    // and group style mappers take just the brand.
    OverviewViewDataMapper(
        adaptiveViewDataMapper = OverviewAdaptiveViewDataMapper(
            contentItemViewDataMapper = contentItemMapper
        ),
        cardSliderViewDataMapper = OverviewCardSliderViewDataMapper(
            contentItemViewDataMapper = contentItemMapper
        ),
        contentSliderViewDataMapper = OverviewContentSliderViewDataMapper(
            contentItemViewDataMapper = contentItemMapper
        ),
        compactContentSliderViewDataMapper = OverviewCompactContentSliderViewDataMapper(
            contentItemViewDataMapper = contentItemMapper
        ),
        duoContentViewDataMapper = OverviewDuoContentViewDataMapper(
            contentItemViewDataMapper = contentItemMapper
        ),
        featuredContentViewDataMapper = OverviewFeaturedContentViewDataMapper(
            contentItemViewDataMapper = contentItemMapper
        ),
        groupHeaderViewDataMapper = OverviewGroupHeaderViewDataMapper(brand),
        heroHeaderViewDataMapper = OverviewHeroHeaderViewDataMapper(
            brand = brand,
            labelToStyleableViewDataMapper = LabelToStyleableViewDataMapper(brand),
            overviewPageMediaElementViewDataMapper = OverviewPageMediaElementViewDataMapper(),
            subLabelToStyleableViewDataMapper = SubLabelToStyleableViewDataMapper(brand),
        ),
        pageHeaderViewDataMapper = OverviewPageHeaderViewDataMapper(
            brand = brand,
            labelToStyleableViewDataMapper = LabelToStyleableViewDataMapper(brand),
            overviewPageMediaElementViewDataMapper = OverviewPageMediaElementViewDataMapper(),
            overviewContentElementAccessibilityMapper = contentElementAccessibilityMapper,
            subLabelToStyleableViewDataMapper = SubLabelToStyleableViewDataMapper(brand),
        ),
        listItemSliderViewDataMapper = OverviewListItemSliderViewDataMapper(
            contentItemViewDataMapper = contentItemMapper
        ),
        listViewDataMapper = OverviewListItemViewDataMapper(
            contentItemViewDataMapper = contentItemMapper,
            loadMoreViewDataMapper = loadMoreMapper
        ),
        liveBlogViewDataMapper = OverviewLiveBlogViewDataMapper(
            brand = brand,
            overviewContentElementViewDataMapper = contentElementMapper,
            relativeDateTimeFormatter = RelativeDateTimeFormatter(brand),
            styleProviderFactory = contentItemStyleProviderFactory
        ),
        overviewGroupStyleViewDataMapper = OverviewGroupStyleViewDataMapper(brand),
    )
}
