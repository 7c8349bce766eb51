/*
 * Wraps news entries in an ImmutableList, which exposes no methods that change it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class NewsItems(
    val newsItems: ImmutableList<NewsItem>
)
