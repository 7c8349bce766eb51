/*
 * Holds a serializable image teaser with its id, external link, image URL map, text, paid flag,
 * publish time and game fields that override those of AbstractTeaser.
 */
package nl.pellatix.edition.feed.domain.model.teaser.type

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.feed.domain.model.teaser.extra.ImageTeaserText

/**
 * Encoded under the name imageTeaser, with the subtype name in a JSON field called type; fields
 * with defaults fall back to them when absent from the input.
 */
@Serializable
@SerialName("imageTeaser")
@JsonClassDiscriminator("type")
data class ImageTeaser(
    val shortId: String?,
    val externalUrl: String?,
    val imageUrls: Map<String, String>?,
    val text: ImageTeaserText?,
    val paidContent: Boolean = false,
    val publishedAt: String?,
    override val isGameTeaser: Boolean = false,
    override val gameId: String? = null,
    override val genreId: String? = null
): AbstractTeaser()
