/*
 * Carries one remote search hit as a serializable value with no behaviour of its own.
 */
package nl.pellatix.edition.search.data.datasource.remote.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a hit missing any key still decodes: null for text, list and
 * map fields, false for both flags, SearchIdDto() for id.
 */
@Serializable
data class SearchResultHitDto(
    val authors: List<String>? = null,
    val contentType: String? = null,
    val excludeFromReadState: Boolean = false,
    val id: SearchIdDto = SearchIdDto(),
    val imageUrls: Map<String,String>? = null,
    val intro: String? = null,
    val label: String? = null,
    val paidContent: Boolean = false,
    val publishedAt: String? = null,
    val section: String? = null,
    val siteUrl: String? = null,
    val source: String? = null,
    val title: String? = null,
)
