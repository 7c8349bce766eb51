package nl.garnolin.mcdpg.amalia.player.video.mapper

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.player.video.ext.getAdsConfiguration
import nl.garnolin.mcdpg.amalia.player.video.ext.getMediaMetadata
import nl.garnolin.mcdpg.amalia.player.video.ext.getVideoUrl
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable

/**
 * A mapper that converts [AmaliaVideoPlayable] objects into ExoPlayer [MediaItem]s.
 *
 * Each [AmaliaVideoPlayable] is mapped to a corresponding [MediaItem] being constructed using the fields of the [AmaliaVideoPlayable].
 *
 * Example usage:
 * ```
 * val playables: List<AmaliaVideoPlayable> = ...
 * val mediaItems: List<MediaItem> = playables.map { mediaItemMapper.map(it) }
 * ```
 */
internal class VideoMediaItemMapper {
    /**
     * Ad-only playables get a null uri. The ads configuration is null when there is no parsable ad
     * tag. The playable itself is put in the metadata extras, so getPlayable can recover it from
     * the built item.
     */
    fun map(playable: AmaliaVideoPlayable): MediaItem =
        MediaItem.Builder()
            .setMediaId(playable.mediaId.value)
            .setAdsConfiguration(playable.getAdsConfiguration())
            .setMediaMetadata(playable.getMediaMetadata())
            .setUri(playable.getVideoUrl())
            .build()
}
