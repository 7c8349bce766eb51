package nl.pellatix.edition.article.data.converters

import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto.QuoteBlockDto
import nl.pellatix.edition.article.domain.model.Block

/**
 * Copies blockId, content, author and organisation across unchanged. dtoClass names the DTO type
 * this mapper handles.
 */
class QuoteBlockMapper : BlockDtoMapper<QuoteBlockDto> {
    override val dtoClass = QuoteBlockDto::class

    override fun invoke(dto: QuoteBlockDto): Block.QuoteBlock = with(dto) {
        Block.QuoteBlock(
            blockId = blockId,
            content = content,
            author = author,
            organisation = organisation
        )
    }
}
