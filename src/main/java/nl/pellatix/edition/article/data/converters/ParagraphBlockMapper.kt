/*
 * Copies a paragraph DTO's blockId and content unchanged into a domain ParagraphBlock, without
 * checking or transforming either value.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto.ParagraphBlockDto
import nl.pellatix.edition.article.domain.model.Block

internal class ParagraphBlockMapper @Inject constructor() : BlockDtoMapper<ParagraphBlockDto> {
    /**
     * The KClass of the DTO type this mapper accepts, as the BlockDtoMapper contract requires.
     */
    override val dtoClass = ParagraphBlockDto::class

    override fun invoke(dto: ParagraphBlockDto): Block.ParagraphBlock = with(dto) {
        Block.ParagraphBlock(
            blockId = blockId,
            content = content
        )
    }
}
