/*
 * Models the footer of an overview page content item as a sealed polymorphic JSON type, where the
 * "footerType" field picks which subclass is decoded.
 */
package nl.pellatix.edition.overview.data.dto.content

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.overview.data.dto.OverviewPageTapActionDto

@Serializable
@JsonClassDiscriminator("footerType")
sealed class OverviewPageContentFooterDto {
    @Serializable
    @SerialName("DATE")
    internal data class Date(
        @Contextual
        val publicationDateTime: ZonedDateTime,
        val actions: List<OverviewPageContentFooterActionDto>
    ): OverviewPageContentFooterDto()

    @Serializable
    @SerialName("AUDIO")
    internal data class Audio(
        val duration: String,
        val primaryAction: OverviewPageTapActionDto,
        val actions: List<OverviewPageContentFooterActionDto>
    ): OverviewPageContentFooterDto()

    @Serializable
    @SerialName("AUTHOR")
    internal data class Author(
        val authorName: String
    ): OverviewPageContentFooterDto()

    @Serializable
    @SerialName("TEXT")
    internal data class Text(
        val text: String,
        val actions: List<OverviewPageContentFooterActionDto>
    ): OverviewPageContentFooterDto()

    /**
     * Has no fields, so a "NONE" footer always decodes to this one shared instance.
     */
    @Serializable
    @SerialName("NONE")
    internal data object None : OverviewPageContentFooterDto()

    @Serializable
    internal data object UnknownDto : OverviewPageContentFooterDto()
}
