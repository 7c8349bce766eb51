package nl.pellatix.edition.article.data.converters

import nl.pellatix.edition.article.data.datasource.remote.dto.LiveBlogMomentsDto
import nl.pellatix.edition.article.domain.model.Block
import javax.inject.Inject

/**
 * Wraps a page of moments as a live blog block.
 */
internal class LiveBlogMomentsDtoMapper @Inject constructor(
    private val liveBlogMomentMapper: LiveBlogMomentMapper
) {
    /**
     * blockId comes from the caller, not the DTO. highlights are always empty. The same hasMoreMoments
     * flag feeds both the block and the expansion of the last moment.
     */
    operator fun invoke(dto: LiveBlogMomentsDto, blockId: String): Block.LiveBlogBlock =
        Block.LiveBlogBlock(
            blockId = blockId,
            id = dto.liveBlogId,
            hasMoreMoments = dto.hasMoreMoments,
            moments = liveBlogMomentMapper.mapMoments(dto.moments, dto.hasMoreMoments),
            highlights = emptyList()
        )
}
