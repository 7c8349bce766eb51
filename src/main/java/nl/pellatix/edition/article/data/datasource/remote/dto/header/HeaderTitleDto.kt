/*
 * Holds header title data decoded from JSON. isPremium, label and subLabel may be absent, and
 * width is read through WidthDtoSerializer.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto.header

import kotlinx.serialization.Serializable

@Serializable
internal data class HeaderTitleDto(
    val title: String,
    val isPremium: Boolean? = null,
    val label: String? = null,
    val subLabel: String? = null,
    val alignment: TextAlignmentDto,
    @Serializable(with = WidthDtoSerializer::class)
    val width: WidthDto,
)
