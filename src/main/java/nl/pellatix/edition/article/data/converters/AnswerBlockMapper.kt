/*
 * Turns an answer block DTO into a domain answer block by copying the block id and content
 * unchanged; the registry selects this mapper by the class given in dtoClass.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import kotlin.reflect.KClass

import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block

internal class AnswerBlockMapper @Inject constructor() : BlockDtoMapper<BlockDto.AnswerBlockDto> {

    override val dtoClass: KClass<BlockDto.AnswerBlockDto> = BlockDto.AnswerBlockDto::class

    override fun invoke(dto: BlockDto.AnswerBlockDto): Block.AnswerBlock {
        return Block.AnswerBlock(
            blockId = dto.blockId,
            content = dto.content,
        )
    }
}
