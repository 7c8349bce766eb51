package nl.pellatix.edition.feed.ui

import nl.pellatix.edition.feed.models.HomeFeedViewData
import nl.pellatix.edition.feed.models.HomeListFeedViewData
import nl.pellatix.edition.feed.models.HomeSectionFeedViewData

/**
 * Appends the next page [viewData] to this feed: list items are added after the current ones, and
 * the tiles of the page's first section are added to the section with the same id. The paging
 * fields come from the new page. Mixed feed kinds, or a section not found, give null.
 */
fun HomeFeedViewData.appendResponse(viewData: HomeFeedViewData): HomeFeedViewData? = when {
    this is HomeListFeedViewData && viewData is HomeListFeedViewData -> copy(
        listTeaser = listTeaser.copy(
            items = listTeaser.items + viewData.listTeaser.items,
            hasMoreTeasers = viewData.listTeaser.hasMoreTeasers,
            lastTeaserNumber = viewData.listTeaser.lastTeaserNumber,
        ),
    )

    this is HomeSectionFeedViewData && viewData is HomeSectionFeedViewData -> {
        val newSection = viewData.sections.firstOrNull()
        val sectionIndex = sections.indexOfFirst { section -> section.id == newSection?.id }
        if (newSection == null || sectionIndex < 0) {
            null
        } else {
            val section = sections[sectionIndex]
            val mergedTiles = section.tiles?.let { tiles -> tiles + newSection.tiles.orEmpty() } ?: newSection.tiles
            val newSections = sections.toMutableList()
            newSections[sectionIndex] = section.copy(
                tiles = mergedTiles,
                hasMoreTeasers = newSection.hasMoreTeasers,
                lastTeaserNumber = newSection.lastTeaserNumber,
            )
            copy(sections = newSections)
        }
    }

    else -> null
}
