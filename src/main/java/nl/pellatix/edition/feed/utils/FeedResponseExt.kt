package nl.pellatix.edition.feed.utils

import nl.pellatix.edition.feed.domain.model.FeedListResponse
import nl.pellatix.edition.feed.domain.model.FeedResponse
import nl.pellatix.edition.feed.domain.model.FeedSectionResponse
import nl.pellatix.edition.feed.domain.model.teaser.extra.ListTeaserItem

/**
 * Appends new items from [response] to the current [FeedResponse] instance.
 * Supports only [FeedListResponse] and [FeedSectionResponse]. In case of different response types
 * or unsupported type combinations, null is returned.
 *
 * @param response The new response containing items to append.
 * @return A new [FeedResponse] with the combined data, or null if types mismatch.
 */
fun FeedResponse.appendResponse(response: FeedResponse): FeedResponse? = when {
    // Mixed response types, or types other than these two, fall through to null.
    this is FeedListResponse && response is FeedListResponse -> appendListResponse(response)
    this is FeedSectionResponse && response is FeedSectionResponse ->
        appendSectionResponse(response)
    else -> null
}

fun FeedListResponse.appendListResponse(newListResponse: FeedListResponse): FeedListResponse {
    val newListItems = arrayListOf<ListTeaserItem>().apply {
        addAll(this@appendListResponse.listTeasers)
        addAll(newListResponse.listTeasers)
    }

    // Items keep their order, existing first and then new. Paging fields are taken from the newer
    // page only.
    return copy(
        listTeasers = newListItems,
        hasMoreTeasers = newListResponse.hasMoreTeasers,
        lastTeaserNumber = newListResponse.lastTeaserNumber
    )
}

fun FeedSectionResponse.appendSectionResponse(newSectionResponse: FeedSectionResponse): FeedSectionResponse {
    // Only the first section of the new response is merged. first() throws if that response has no
    // sections.
    val newSection = newSectionResponse.sections.first()

    // The new section must already exist here by id. Otherwise the index is -1 and the next line
    // throws.
    val sectionIndex = this.sections.indexOfFirst { section -> section.id == newSection.id }
    // When the existing section has a null tile list, the new tiles are taken as they are. When the
    // new tiles are null, the existing ones are kept.
    val mergedTiles = sections[sectionIndex].tiles?.let { tiles -> tiles + newSection.tiles.orEmpty() } ?: newSection.tiles

    val newSectionWithAllTiles = sections[sectionIndex].copy(
        tiles = mergedTiles,
        hasMoreTeasers = newSection.hasMoreTeasers,
        lastTeaserNumber = newSection.lastTeaserNumber,
    )

    // Copying the list leaves this response's sections untouched. Only the matching position is
    // replaced.
    val newSections = sections.toMutableList()
    newSections[sectionIndex] = newSectionWithAllTiles

    return copy(sections = newSections)
}
