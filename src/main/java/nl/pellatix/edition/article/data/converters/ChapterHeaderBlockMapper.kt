/*
 * Maps a chapter header block DTO into a domain chapter header block, copying the block id and
 * content as they are; the registry picks this mapper by its dtoClass.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import kotlin.reflect.KClass

import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block

internal class ChapterHeaderBlockMapper @Inject constructor() : BlockDtoMapper<BlockDto.ChapterHeaderBlockDto> {

    override val dtoClass: KClass<BlockDto.ChapterHeaderBlockDto> = BlockDto.ChapterHeaderBlockDto::class

    override fun invoke(dto: BlockDto.ChapterHeaderBlockDto): Block.ChapterHeaderBlock {
        return Block.ChapterHeaderBlock(
            blockId = dto.blockId,
            content = dto.content,
        )
    }
}
