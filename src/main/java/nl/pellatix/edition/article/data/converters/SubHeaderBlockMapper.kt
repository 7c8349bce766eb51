/*
 * Copies a sub-header DTO's blockId and content unchanged into a domain SubHeaderBlock, with no
 * checks.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto.SubHeaderBlockDto
import nl.pellatix.edition.article.domain.model.Block

internal class SubHeaderBlockMapper @Inject constructor() : BlockDtoMapper<SubHeaderBlockDto> {
    override val dtoClass = SubHeaderBlockDto::class

    override fun invoke(dto: SubHeaderBlockDto): Block.SubHeaderBlock = with(dto) {
        Block.SubHeaderBlock(
            blockId = blockId,
            content = content
        )
    }
}
