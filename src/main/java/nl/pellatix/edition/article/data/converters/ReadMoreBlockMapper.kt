/*
 * Builds a domain ReadMore block from its DTO. It keeps the blockId and turns each editorial tip
 * into a list teaser item.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto.ReadMoreBlockDto
import nl.pellatix.edition.article.data.datasource.remote.dto.EditorialTipDto
import nl.pellatix.edition.article.domain.model.Block

internal class ReadMoreBlockMapper @Inject constructor() : BlockDtoMapper<ReadMoreBlockDto> {
    override val dtoClass = ReadMoreBlockDto::class
    /**
     * The tips are mapped in order through EditorialTipDto.toModel, with no filtering, so an empty
     * list stays empty.
     */
    override operator fun invoke(dto: ReadMoreBlockDto): Block.ReadMore = Block.ReadMore(
        blockId = dto.blockId,
        editorialTips = dto.editorialTips.map(EditorialTipDto::toModel)
    )
}
