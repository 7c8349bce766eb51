/*
 * Group header data: nullable title, tap action, and a divider decoded by GroupDividerDeserializer
 * instead of the generated serializer.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OverviewBlockGroupHeaderDto(
    val title: String?,
    val tapAction: OverviewPageTapActionDto,

    @Serializable(with = GroupDividerDeserializer::class)
    val divider: GroupDividerDto
)
