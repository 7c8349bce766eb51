/*
 * Maps a single live blog moment block to Block.LiveBlogMomentBlock, keeping blockId and
 * liveBlogId. The main moment and each highlight both go through LiveBlogMomentMapper.mapMoment,
 * so they come out as the same domain type, and highlight order is kept.
 */
package nl.pellatix.edition.article.data.converters

import kotlin.reflect.KClass
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block
import javax.inject.Inject

internal class LiveBlogMomentBlockMapper @Inject constructor(
    private val liveBlogMomentMapper: LiveBlogMomentMapper,
) : BlockDtoMapper<BlockDto> {
    override val dtoClass: KClass<*> = BlockDto.LiveBlogMomentBlockDto::class

    override operator fun invoke(dto: BlockDto) = invoke(dto as BlockDto.LiveBlogMomentBlockDto)

    operator fun invoke(dto: BlockDto.LiveBlogMomentBlockDto) =
        Block.LiveBlogMomentBlock(
            blockId = dto.blockId,
            liveBlogId = dto.liveBlogId,
            moment = liveBlogMomentMapper.mapMoment(dto.moment),
            highlights = dto.highlights.map { liveBlogMomentMapper.mapMoment(it) },
        )
}
