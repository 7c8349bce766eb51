/*
 * Maps a live blog block DTO to Block.LiveBlogBlock, storing liveBlogId as the id. Moments go to
 * the shared LiveBlogMomentMapper as one list together with the hasMoreMoments flag, which is also
 * copied onto the block. Highlights are mapped one at a time with mapMoment.
 */
package nl.pellatix.edition.article.data.converters

import kotlin.reflect.KClass
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block
import javax.inject.Inject

internal class LiveBlogBlockMapper @Inject constructor(
    private val liveBlogMomentMapper: LiveBlogMomentMapper,
) : BlockDtoMapper<BlockDto> {
    override val dtoClass: KClass<*> = BlockDto.LiveBlogBlockDto::class

    override operator fun invoke(dto: BlockDto) = invoke(dto as BlockDto.LiveBlogBlockDto)

    operator fun invoke(dto: BlockDto.LiveBlogBlockDto) =
        Block.LiveBlogBlock(
            blockId = dto.blockId,
            id = dto.liveBlogId,
            hasMoreMoments = dto.hasMoreMoments,
            moments = liveBlogMomentMapper.mapMoments(dto.moments, dto.hasMoreMoments),
            highlights = dto.highlights.map { liveBlogMomentMapper.mapMoment(it) },
        )
}
