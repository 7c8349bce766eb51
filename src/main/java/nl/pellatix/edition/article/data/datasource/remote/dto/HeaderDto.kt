/*
 * Serializable header block holding a required block id plus optional texts, an image with its
 * overlay style, and an author byline.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable
import nl.pellatix.edition.image.data.dto.ImageDto
import nl.pellatix.edition.image.data.dto.ImageOverlayStyleDto

/**
 * Every property except blockId defaults to null, so a payload that leaves those keys out still
 * decodes.
 */
@Serializable
internal data class HeaderDto(
    val blockId: String,
    val label: String? = null,
    val subLabel: String? = null,
    val title: String? = null,
    val intro: String? = null,
    val imageOverlayStyle: ImageOverlayStyleDto? = null,
    val image: ImageDto? = null,
    val authorByline: AuthorBylineDto? = null,
)
