/*
 * Turns a podcast DTO into one of two domain PodcastBlock forms, picked by its podcastType, and
 * always keeps the blockId.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto.PodcastBlockDto
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto.PodcastBlockDto.PodcastTypeDto
import nl.pellatix.edition.article.domain.model.Block.PodcastBlock

internal class PodcastBlockMapper @Inject constructor() : BlockDtoMapper<PodcastBlockDto> {
    override val dtoClass = PodcastBlockDto::class

    override fun invoke(dto: PodcastBlockDto): PodcastBlock = with(dto) {
        // PROGRAM becomes an Episode that carries podcastId, and PLAYLIST becomes a Playlist that
        // carries the two slugs. There is no else branch, so a new PodcastTypeDto value must be
        // handled here before it compiles.
        when (podcastType) {
            PodcastTypeDto.PROGRAM -> PodcastBlock.Episode(
                blockId = blockId,
                podcastId = podcastId
            )

            PodcastTypeDto.PLAYLIST -> PodcastBlock.Playlist(
                blockId = blockId,
                podcastSlug = podcastSlug,
                programSlug = programSlug
            )
        }
    }
}
