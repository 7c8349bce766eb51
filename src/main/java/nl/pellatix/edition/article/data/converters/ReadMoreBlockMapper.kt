package nl.pellatix.edition.article.data.converters

import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto.ReadMoreBlockDto
import nl.pellatix.edition.article.data.datasource.remote.dto.EditorialTipDto
import nl.pellatix.edition.article.domain.model.Block

class ReadMoreBlockMapper : BlockDtoMapper<ReadMoreBlockDto> {
    override val dtoClass = ReadMoreBlockDto::class
    /**
     * Tips keep their order. An empty editorialTips list gives a Read More block with no items.
     */
    override operator fun invoke(dto: ReadMoreBlockDto): Block.ReadMore = Block.ReadMore(
        blockId = dto.blockId,
        items = dto.editorialTips.map(EditorialTipDto::toModel)
    )
}
