/*
 * Models page content elements as a sealed hierarchy that kotlinx.serialization decodes
 * polymorphically, picking the subclass from the JSON "elementType" value. Every variant except
 * UnknownDto carries text, and Basic pairs it with one media item while MultiMedia pairs it with a
 * list.
 */
package nl.pellatix.edition.overview.data.dto.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("elementType")
sealed class OverviewPageContentElementDto {

    @Serializable
    @SerialName("BASIC")
    data class Basic(
        val text: OverviewPageTextDto,
        val media: OverviewPageMediaDto,
        @Serializable(with = ContentOrderDtoSerializer::class) val contentOrder: ContentOrderDto,
    ) : OverviewPageContentElementDto()

    @Serializable
    @SerialName("TEXT_ONLY")
    data class TextOnly(
        val text: OverviewPageTextDto,
    ) : OverviewPageContentElementDto()

    @Serializable
    @SerialName("MULTI_MEDIA")
    data class MultiMedia(
        val text: OverviewPageTextDto,
        val items: List<OverviewPageMediaDto>,
        @Serializable(with = ContentOrderDtoSerializer::class) val contentOrder: ContentOrderDto,
    ) : OverviewPageContentElementDto()

    @Serializable
    data object UnknownDto : OverviewPageContentElementDto()
}
