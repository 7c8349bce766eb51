/*
 * Maps every UnknownDto to the single Block.Unknown value and ignores whatever the DTO contains.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto.UnknownDto
import nl.pellatix.edition.article.domain.model.Block

internal class UnknownBlockMapper @Inject constructor() : BlockDtoMapper<UnknownDto> {
    override val dtoClass = UnknownDto::class

    override fun invoke(dto: UnknownDto) = Block.Unknown
}
