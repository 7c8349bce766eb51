/*
 * Models whether a header's column media sits at the top or the bottom, decoded polymorphically
 * from JSON.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto.header

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The subclass is picked by the headerColumnMediaVariant field; only BOTTOM and TOP map to a
 * subclass here.
 */
@Serializable
@JsonClassDiscriminator("headerColumnMediaVariant")
internal sealed class ColumnMediaPositionDto {
    @Serializable
    @SerialName("BOTTOM")
    object Bottom : ColumnMediaPositionDto()
    @Serializable
    @SerialName("TOP")
    object Top : ColumnMediaPositionDto()
}
