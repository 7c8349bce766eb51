/*
 * Holds metadata for the whole playlist, not for a single item, and hands that same object to each
 * player on invoke.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

/**
 * Calls [Player.setPlaylistMetadata] with [mediaMetadata].
 */
internal class SetPlaylistMetadataAction(
    private val mediaMetadata: MediaMetadata
) : (Player) -> Unit {
    override fun invoke(player: Player) = player.setPlaylistMetadata(mediaMetadata)
}
