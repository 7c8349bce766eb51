/*
 * Decodes an article's remote information blocks into one of two subclasses, chosen by the JSON's
 * informationType value.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.image.data.dto.ImageDto

@Serializable
@JsonClassDiscriminator("informationType")
internal sealed class InformationDto {
    /**
     * Used for HIGHLIGHT; image and action may be missing from the JSON and then become null.
     */
    @Serializable
    @SerialName("HIGHLIGHT")
    data class HighlightInformationDto(
        val description: String,
        val title: String,
        val image: ImageDto? = null,
        val action: ActionDto? = null,
    ) : InformationDto()

    /**
     * Used for DISCLAIMER; requires only a description.
     */
    @Serializable
    @SerialName("DISCLAIMER")
    data class DisclaimerInformationDto(
        val description: String
    ) : InformationDto()
}
