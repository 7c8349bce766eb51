/*
 * Carries out a custom media action on a given Media3 player, but only when the player's current
 * item maps to a playable; otherwise it logs and does nothing.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom

import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlaybackSpeedProvider
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class MediaCustomActionHandler(
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper
) {
    fun handle(customAction: MediaCustomAction, player: Player) {
        val playable = player.currentMediaItem
            ?.let(playableMediaItemMapper::toPlayable)

        // A null result covers both a missing current item and an item the mapper does not turn
        // into a playable; in either case no seek or speed change happens.
        if (playable == null) {
            log("MediaCustomActionHandler currently only supports audio playables")
            return
        }

        when (customAction) {
            MediaCustomAction.Rewind -> {
                player.seekBack()
            }

            MediaCustomAction.Forward -> {
                player.seekForward()
            }

            // The new speed is derived from the player's live speed, not a stored value, so
            // repeated presses step onward from whatever speed is current.
            MediaCustomAction.Speed -> {
                player.setPlaybackSpeed(
                    AmaliaPlaybackSpeedProvider.getNextPlaybackSpeed(
                        AmaliaPlayerSpeed(player.playbackParameters.speed)
                    )
                )
            }
        }
    }
}
