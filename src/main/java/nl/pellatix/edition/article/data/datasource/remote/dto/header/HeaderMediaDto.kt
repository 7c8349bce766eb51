/*
 * Models header media from JSON, where the "mediaType" field picks the subtype. Only the "IMAGE"
 * value maps to a case, which wraps an ImageDto.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto.header

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.image.data.dto.ImageDto

@Serializable
@JsonClassDiscriminator("mediaType")
internal sealed interface HeaderMediaDto {
    @Serializable
    @SerialName("IMAGE")
    data class Image(
        val image: ImageDto,
    ) : HeaderMediaDto
}
