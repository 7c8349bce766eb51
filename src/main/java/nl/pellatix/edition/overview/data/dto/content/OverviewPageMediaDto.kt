/*
 * Models an overview page's media as a sealed set of JSON-decoded cases, where the "mediaType"
 * field selects an image holding an ImageDto, a placeholder, or an unknown case.
 */
package nl.pellatix.edition.overview.data.dto.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.image.data.dto.ImageDto

@JsonClassDiscriminator("mediaType")
@Serializable
sealed class OverviewPageMediaDto {

    @SerialName("IMAGE")
    @Serializable
    data class Image(
        val image: ImageDto,
    ) : OverviewPageMediaDto()

    @SerialName("PLACEHOLDER")
    @Serializable
    data object PlaceholderDto : OverviewPageMediaDto()

    /**
     * With no SerialName, its discriminator value defaults to its fully qualified class name.
     */
    @Serializable
    data object UnknownDto : OverviewPageMediaDto()

}
