/*
 * Wraps one required image, so a payload without the image key fails to decode.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable
import nl.pellatix.edition.image.data.dto.ImageDto

@Serializable
internal data class ImageBlockInnerDto(
    val image: ImageDto,
)
