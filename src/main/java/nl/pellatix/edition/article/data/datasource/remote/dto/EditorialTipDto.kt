/*
 * Holds one editorial tip decoded with kotlinx.serialization; publicationId, shortId and isPremium
 * have no defaults, so input lacking any of them fails to decode.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable
import nl.pellatix.edition.image.data.dto.ImageDto

@Serializable
internal data class EditorialTipDto(
    val publicationId: String,
    val shortId: String,
    val title: String? = null,
    val intro: String? = null,
    val label: String? = null,
    val subLabel: String? = null,
    val image: ImageDto? = null,
    val url: String? = null,
    val isPremium: Boolean,
)
