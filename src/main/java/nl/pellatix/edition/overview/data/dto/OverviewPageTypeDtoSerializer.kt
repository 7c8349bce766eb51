/*
 * Serializer for the page type annotation: matches names case-insensitively, and unmatched strings
 * decode to SECTION with a logged warning.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.KSerializer

internal object OverviewPageTypeDtoSerializer :
    KSerializer<OverviewPageTypeDto> by OverviewPageTypeDtoEnumSerializer(OverviewPageTypeDto.SECTION)
