/*
 * Maps a video block to VideoViewData, passing its ids through and using 16/9 (about 1.78) when no
 * aspect ratio is given.
 */
package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.body.VideoViewData

internal fun Block.VideoBlock.toViewData(): VideoViewData {
    return VideoViewData(
        blockId = blockId,
        videoId = videoId,
        configId = configId,
        aspectRatio = aspectRatio?.toFloat() ?: 16f / 9f,
    )
}
