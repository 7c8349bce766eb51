/*
 * Serializable list-teaser feed response whose paging fields default to no further teasers and a
 * last number of 0.
 */
package nl.pellatix.edition.feed.domain.model

import kotlinx.serialization.Serializable

import nl.pellatix.edition.feed.domain.model.teaser.extra.ListTeaserItem

@Serializable
data class FeedListResponse(
    val listTeasers: List<ListTeaserItem>,
    val hasMoreTeasers: Boolean = false,
    val lastTeaserNumber: Int = 0,
) : FeedResponse()
