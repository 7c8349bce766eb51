/*
 * Decodes ContentOrderDto leniently, falling back to MEDIA_FIRST for unrecognized strings.
 */
package nl.pellatix.edition.overview.data.dto.content

import kotlinx.serialization.KSerializer

object ContentOrderDtoSerializer :
    KSerializer<ContentOrderDto> by ContentOrderDtoEnumSerializer(ContentOrderDto.MEDIA_FIRST)
