/*
 * Holds one list teaser entry as kotlinx-serializable data, with mostly nullable fields.
 */
package nl.pellatix.edition.feed.domain.model.teaser.extra

import kotlinx.serialization.Serializable

/**
 * By default, decoding needs every field without a default, even nullable ones, while paidContent,
 * isGameTeaser, gameId and genreId may be omitted.
 */
@Serializable
data class ListTeaserItem(
    val shortId: String?,
    val externalUrl: String?,
    val title: String?,
    val label: String?,
    val subLabel: String?,
    val paidContent: Boolean = false,
    val image: TeaserImage?,
    val publishedAt: String?,
    val isGameTeaser: Boolean = false,
    val gameId: String? = null,
    val genreId: String? = null
)
