package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

/**
 * Returns the current [MediaMetadata] of the player.
 */
internal object MediaMetadataReader : (Player) -> MediaMetadata {
    /**
     * Describes the current item, unlike PlaylistMetadataReader which covers the whole list.
     */
    override fun invoke(player: Player): MediaMetadata = player.getMediaMetadata()
}
