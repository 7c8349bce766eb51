/*
 * Converts an AmaliaAudioPlayable into a media3 MediaItem and back. The whole playable travels
 * inside the metadata extras, so the reverse mapping recovers the same object instead of
 * rebuilding it from the title and URI fields.
 */
package nl.garnolin.mcdpg.amalia.player.audio.mapping

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUriOrNull

internal class AmaliaAudioPlayableMediaItemMapper {
    fun toMediaItem(playable: AmaliaAudioPlayable): MediaItem {
        // The playable is stored under KEY_PLAYABLE, and toPlayable reads the same key, so both
        // methods must keep using it.
        val extras = bundleOf(KEY_PLAYABLE to playable)

        return MediaItem.Builder()
            .setMediaId(playable.mediaId)
            .setUri(playable.url)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setArtworkUri(playable.imageUrl?.toUriOrNull())
                    .setTitle(playable.title)
                    .setSubtitle(playable.subtitle)
                    .setExtras(extras)
                    .build(),
            )
            .build()
    }

    /**
     * When a MediaItem has no extras, an empty bundle stands in so the lookup yields null instead
     * of failing. checkNotNull then throws IllegalStateException for any item not built by
     * toMediaItem.
     */
    fun toPlayable(mediaItem: MediaItem): AmaliaAudioPlayable =
        checkNotNull(
            (mediaItem.mediaMetadata.extras ?: Bundle())
                .getParcelable<AmaliaAudioPlayable>(KEY_PLAYABLE),
        ) { "Failed to get parcelised Playable from MediaItem: $mediaItem" }

    companion object {
        private const val KEY_PLAYABLE = "playable"
    }
}
