/*
 * Tells where the header's basic media is placed, top or bottom, as a sealed polymorphic type.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto.header

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("headerBasicMediaVariant")
sealed class BasicMediaPositionDto {
    @Serializable
    @SerialName("TOP")
    object Top : BasicMediaPositionDto()

    @Serializable
    @SerialName("BOTTOM")
    object Bottom : BasicMediaPositionDto()
}
