package nl.garnolin.mcdpg.amalia.player.audio.player.audio.playablecontroller

import androidx.media3.common.Player
import androidx.media3.session.MediaController
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

/**
 * The [MediaController] of the shared session player, seen from one [AmaliaAudioPlayable].
 *
 * Playing makes the playable the owner of the shared player; the other commands reach the player
 * only through [ConnectedAudioPlayer][nl.garnolin.mcdpg.amalia.player.audio.player.audio.ConnectedAudioPlayer],
 * which checks [ownsSharedPlayer] first.
 */
internal class PlayableMediaController(
    private val playable: AmaliaAudioPlayable,
    private val mediaController: MediaController,
    private val sharedPlayerOwner: AmaliaAudioSharedPlayerOwnerHolder,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
    private val stateMachinePool: AudioPlayerStateMachinePool,
) {

    fun ownsSharedPlayer(): Boolean = sharedPlayerOwner.currentOwnerId == playable.playableId

    /**
     * When this playable already owns the player, playback continues at [startPosition] (or where it
     * is, for [AmaliaAudioPlayerStartPosition.ResumeFromLastKnown]). Otherwise its media item
     * replaces the player's items without a start position, so the session callback picks the
     * position from [startPosition] through the playable's state machine.
     */
    fun play(startPosition: AmaliaAudioPlayerStartPosition) {
        stateMachinePool.getOrCreateStateMachine(playable).startPosition = startPosition

        if (ownsSharedPlayer()) {
            when (startPosition) {
                AmaliaAudioPlayerStartPosition.Beginning -> mediaController.seekTo(0L)
                is AmaliaAudioPlayerStartPosition.ResumeFrom -> mediaController.seekTo(startPosition.millis)
                AmaliaAudioPlayerStartPosition.ResumeFromLastKnown -> {
                    // A completed item starts again from the beginning.
                    if (mediaController.playbackState == Player.STATE_ENDED) mediaController.seekTo(0L)
                }
            }
        } else {
            sharedPlayerOwner.currentOwner = playable
            mediaController.setMediaItem(playableMediaItemMapper.toMediaItem(playable))
        }
        if (mediaController.playbackState == Player.STATE_IDLE) {
            mediaController.prepare()
        }
        mediaController.play()
    }

    fun pause() = mediaController.pause()

    fun stop() = mediaController.stop()

    fun seekTo(position: Long) = mediaController.seekTo(position)

    fun setPlaybackSpeed(speed: AmaliaPlayerSpeed) = mediaController.setPlaybackSpeed(speed.value)
}
