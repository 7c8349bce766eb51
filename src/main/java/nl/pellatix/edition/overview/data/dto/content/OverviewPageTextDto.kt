/*
 * Carries an overview page's text block for JSON decoding; label, subLabel and intro may be null,
 * while the other fields are required.
 */
package nl.pellatix.edition.overview.data.dto.content

import kotlinx.serialization.Serializable

@Serializable
data class OverviewPageTextDto(
    val alignment: TextAlignmentDto,
    val label: String?,
    val subLabel: String?,
    val title: String,
    val intro: FormattedContentAttributeDto?,
    @Serializable(with = TitleStyleDtoDeserializer::class)
    val titleStyle: TitleStyleDto,
)
