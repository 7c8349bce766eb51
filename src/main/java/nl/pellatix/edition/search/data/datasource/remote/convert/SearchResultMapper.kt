/*
 * Converts remote search DTOs into domain models. A result maps each of its hits, and each hit
 * maps its id and its content-type string. All other fields are copied across unchanged.
 */
package nl.pellatix.edition.search.data.datasource.remote.convert

import nl.pellatix.edition.search.data.datasource.remote.model.SearchIdDto
import nl.pellatix.edition.search.data.datasource.remote.model.SearchResultDto
import nl.pellatix.edition.search.data.datasource.remote.model.SearchResultHitDto
import nl.pellatix.edition.search.domain.model.SearchId
import nl.pellatix.edition.search.domain.model.SearchResult
import nl.pellatix.edition.search.domain.model.SearchResultHit
import nl.pellatix.edition.search.domain.model.SearchResultHitContentType

fun SearchResultDto.toModel(): SearchResult = SearchResult(
    query = query,
    results = results.map { it.toModel() },
    nrOfHits = nrOfHits,
    nrOfPages = nrOfPages,
    currentPage = currentPage
)

fun SearchResultHitDto.toModel(): SearchResultHit = SearchResultHit(
    authors = authors,
    contentType = contentType.toContentTypeModel(),
    excludeFromReadHistory = excludeFromReadState,
    id = id.toModel(),
    imageUrls = imageUrls,
    intro = intro,
    label = label,
    paidContent = paidContent,
    publishedAt = publishedAt,
    readHistoryId = id.value,
    section = section,
    siteUrl = siteUrl,
    source = source,
    title = title,
)

/**
 * Matching is exact and case-sensitive: null, lowercase or unrecognised strings become Unknown, so
 * "article" gives Unknown.
 */
fun String?.toContentTypeModel(): SearchResultHitContentType = when (this) {
    "ARTICLE" -> SearchResultHitContentType.Article
    "KIJKVERDER" -> SearchResultHitContentType.Kijkverder
    else -> SearchResultHitContentType.Unknown
}

fun SearchIdDto.toModel(): SearchId = SearchId(
    type = type,
    subType = subType,
    value = value
)
