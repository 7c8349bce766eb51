package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.body.PodcastViewData

/**
 * Maps a [Block.PodcastBlock] to its [PodcastViewData] counterpart.
 */
fun Block.PodcastBlock.toViewData(): PodcastViewData = when (this) {
    is Block.PodcastBlock.Episode -> PodcastViewData.Episode(blockId = blockId, podcastId = podcastId)
    is Block.PodcastBlock.Playlist ->
        PodcastViewData.Playlist(blockId = blockId, podcastSlug = podcastSlug, programSlug = programSlug)
}
