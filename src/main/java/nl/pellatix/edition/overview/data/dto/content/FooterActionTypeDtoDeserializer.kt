/*
 * Decodes footer action types leniently, so any unrecognized string becomes UNKNOWN instead of
 * failing deserialization.
 */
package nl.pellatix.edition.overview.data.dto.content

import kotlinx.serialization.KSerializer

internal object FooterActionTypeDtoDeserializer :
    KSerializer<OverviewPageContentFooterActionTypeDto> by FooterActionTypeDtoEnumSerializer(
        fallback = OverviewPageContentFooterActionTypeDto.UNKNOWN
    )
