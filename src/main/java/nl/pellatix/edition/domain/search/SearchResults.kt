/*
 * Holds one page of search hits and paging counts, with every property nullable and null by
 * default.
 */
package nl.pellatix.edition.domain.search

import com.squareup.moshi.JsonClass

import nl.pellatix.data.datamodel.eom.SlimTeaser

@JsonClass(generateAdapter = true)
data class SearchResults(
    val query: String? = null,
    val nrOfHits: Int? = null,
    val nrOfPages: Int? = null,
    val currentPage: Int? = null,
    val results: List<SlimTeaser>? = null
)
