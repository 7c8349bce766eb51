/*
 * Serializable overview page whose type decodes case-insensitively, and unknown type strings
 * become SECTION instead of failing.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OverviewPageDto(
    val id: String,
    @Serializable(OverviewPageTypeDtoSerializer::class) val type: OverviewPageTypeDto,
    val urlPath: String,
    val pageComponents: List<OverviewPageComponentDto>,
)
