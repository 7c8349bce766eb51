package nl.pellatix.edition.article.data.converters

import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto.ParagraphBlockDto
import nl.pellatix.edition.article.domain.model.Block

/**
 * Copies blockId and the paragraph content across unchanged. dtoClass names the DTO type this
 * mapper handles.
 */
class ParagraphBlockMapper : BlockDtoMapper<ParagraphBlockDto> {
    override val dtoClass = ParagraphBlockDto::class

    override fun invoke(dto: ParagraphBlockDto): Block.ParagraphBlock = with(dto) {
        Block.ParagraphBlock(
            blockId = blockId,
            content = content
        )
    }
}
