/*
 * Models where a header's plus media is placed, picking the subclass from the JSON field
 * "headerPlusMediaVariant" rather than the default type key.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto.header

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.image.data.dto.ImageOverlayStyleDto

@Serializable
@JsonClassDiscriminator(discriminator = "headerPlusMediaVariant")
internal sealed class PlusMediaPositionDto {
    @Serializable
    @SerialName("MIDDLE")
    object Middle : PlusMediaPositionDto()

    /**
     * The only variant carrying data; its overlay style has no default, so JSON must include it.
     */
    @Serializable
    @SerialName("OVERLAY")
    data class Overlay(
        val overlay: ImageOverlayStyleDto,
    ) : PlusMediaPositionDto()

    @Serializable
    @SerialName("TOP")
    object Top : PlusMediaPositionDto()
}
