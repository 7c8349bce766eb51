/*
 * Builds a domain VideoBlock from a video DTO by passing blockId, videoId and configId straight
 * through.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto.VideoBlockDto
import nl.pellatix.edition.article.domain.model.Block

internal class VideoBlockMapper @Inject constructor() : BlockDtoMapper<VideoBlockDto> {
    override val dtoClass = VideoBlockDto::class

    /**
     * aspectRatio is read from orientation's aspectRatioDecimal and stays null when the DTO has no
     * orientation.
     */
    override fun invoke(dto: VideoBlockDto): Block.VideoBlock = with(dto) {
        Block.VideoBlock(
            blockId = blockId,
            videoId = videoId,
            configId = configId,
            aspectRatio = orientation?.aspectRatioDecimal
        )
    }
}
