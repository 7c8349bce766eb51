/*
 * Reads the playlist-level metadata, not the current item's, through a function object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

/**
 * Returns the playlist [MediaMetadata].
 */
internal object PlaylistMetadataReader : (Player) -> MediaMetadata {
    /**
     * Read live on every call, since the object holds no state.
     */
    override fun invoke(player: Player): MediaMetadata = player.getPlaylistMetadata()
}
