/*
 * Builds the complete preview view data for one brand. A Section-type OverviewPage is put together
 * from one builder per group kind, plus an advertisement component, then run through the mapper
 * from createOverviewViewDataMapper. getFirst lets a preview pull one block of a chosen class out
 * of that mapped result.
 */
package nl.pellatix.edition.overview.presentation.preview

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.domain.model.OverviewPage
import nl.pellatix.edition.overview.domain.model.OverviewPageType
import nl.pellatix.edition.overview.presentation.model.OverviewBlockViewData
import nl.pellatix.edition.overview.presentation.model.OverviewPageComponentViewData
import nl.pellatix.edition.overview.presentation.model.OverviewViewData

/**
 * The brand goes both to the mapper and to every group builder, except the hero header, page
 * header and advertisement builders, which take no brand.
 */
fun generateOverviewPreviewViewData(brand: DpgBrand): OverviewViewData {
    return createOverviewViewDataMapper(brand).map(
        OverviewPage(
            id = "id",
            type = OverviewPageType.Section,
            urlPath = "path",
            pageComponents = listOf(
                createHeroHeaderGroup(),
                createPageHeaderGroup(),
                createFeaturedWithListGroup(brand),
                createAdvertisementPageComponent(),
                createFeaturedGroup(brand),
                createListGroup(brand),
                createLiveBlogGroup(brand),
                createContentSliderGroup(brand),
                createDuoContentGroup(brand),
                createListItemSliderGroup(brand),
                createCardSliderGroup(brand),
                createCompactContentSliderGroup(brand),
                createPodcastContentSliderGroup(brand),
                createAdaptiveContentGroup(brand)
            )
        )
    )
}

/**
 * Only Group components are searched, in order, and within each group its blocks are searched in
 * order. isInstance also matches subclasses of type. If no block matches, first() throws
 * NoSuchElementException.
 */
fun OverviewViewData.getFirst(type: Class<out OverviewBlockViewData>) =
    pageComponents.filterIsInstance<OverviewPageComponentViewData.Group>()
        .flatMap { group -> group.blocks.filter { type.isInstance(it) } }
        .first()
