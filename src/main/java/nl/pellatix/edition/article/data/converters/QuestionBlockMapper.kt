/*
 * Copies a question DTO's blockId and content as they are into a domain QuestionBlock, with no
 * validation.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto.QuestionBlockDto
import nl.pellatix.edition.article.domain.model.Block

internal class QuestionBlockMapper @Inject constructor() : BlockDtoMapper<QuestionBlockDto> {
    override val dtoClass = QuestionBlockDto::class

    override fun invoke(dto: QuestionBlockDto): Block.QuestionBlock = with(dto) {
        Block.QuestionBlock(
            blockId = blockId,
            content = content
        )
    }
}
