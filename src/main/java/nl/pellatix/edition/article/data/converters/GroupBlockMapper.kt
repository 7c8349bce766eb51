/*
 * Maps a group block DTO to Block.GroupBlock, converting each child in order with
 * GroupChildBlockDto.toModel. Unknown children therefore stay in the list as UnknownGroupBlock
 * entries rather than being dropped.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import kotlin.reflect.KClass
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block

internal class GroupBlockMapper @Inject constructor() : BlockDtoMapper<BlockDto> {
    override val dtoClass: KClass<*> = BlockDto.GroupBlockDto::class

    override operator fun invoke(dto: BlockDto) = invoke(dto as BlockDto.GroupBlockDto)

    operator fun invoke(dto: BlockDto.GroupBlockDto): Block.GroupBlock {
        return Block.GroupBlock(
            blockId = dto.blockId,
            content = dto.content.map { it.toModel() },
        )
    }
}
