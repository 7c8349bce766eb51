package nl.pellatix.edition.article.data.datasource.remote.dto.header

import kotlinx.serialization.KSerializer
import nl.pellatix.edition.overview.data.dto.content.enumSerializer

// Unknown values are logged and decoded as NARROW.
object WidthDtoSerializer : KSerializer<WidthDto> by enumSerializer(
    WidthDto.NARROW
)
