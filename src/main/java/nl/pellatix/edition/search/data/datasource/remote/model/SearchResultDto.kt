/*
 * Carries one page of a remote search response, decoded through kotlinx.serialization into the
 * query, its hits and the paging counts.
 */
package nl.pellatix.edition.search.data.datasource.remote.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so any key missing from the payload decodes as an empty string, an
 * empty list or zero.
 */
@Serializable
data class SearchResultDto(val query: String = "",
                                    val results: List<SearchResultHitDto> = listOf(),
                                    val nrOfHits: Int = 0,
                                    val nrOfPages: Int = 0,
                                    val currentPage: Int = 0)
