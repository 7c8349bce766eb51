/*
 * Connects an inline video view to a player kept by the coordinator under one fixed key, choosing
 * on each bind whether to reuse, replace or create it. bindView looks up the key: with no player
 * it creates one, with a player for a different playable it destroys and recreates it, and with a
 * matching playable it rebinds that player to the view. In every branch the controller is set up
 * on viewModelScope with the chosen player. That player is stored so onCleared can unbind the
 * frame slot, and the remaining calls go straight to the controller.
 */
package nl.garnolin.mcdpg.amalia.video.ui.frame

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.coordinator.AmaliaVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.DefaultVideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController

internal class VideoFrameViewModel(
    private val coordinator: AmaliaVideoPlayerCoordinator,
    private val controller: DefaultVideoController,
    private val playerKey: MCDPGVideoPlayerKey,
) : ViewModel(), VideoController by controller {
    private var player: AmaliaVideoPlayer? = null

    fun bindView(
        playable: AmaliaVideoPlayable,
        view: VideoFrameView,
    ) {
        val findPlayer = coordinator.findPlayer(playerKey)
        val player = if (findPlayer == null) {
            createAndSetupPlayer(playable, view)
        } else {
            // Playables are compared with !=, so their equals decides whether the existing player
            // is kept; any difference destroys the old player first, then builds a new one.
            if (findPlayer.playable != playable) {
                recreateAndSetupPlayer(playable, view)
            } else {
                findPlayer.bind(view)
                controller.setup(
                    coroutineScope = viewModelScope,
                    playable = playable,
                    player = findPlayer,
                )
                findPlayer
            }
        }
        this.player = player
    }

    override fun onCleared() {
        // Only the frame slot is released here; the player is not destroyed through the
        // coordinator, which happens only in recreateAndSetupPlayer.
        player?.unbind(AmaliaVideoViewHolder.FRAME)
    }

    private fun recreateAndSetupPlayer(
        playable: AmaliaVideoPlayable,
        view: VideoFrameView,
    ): AmaliaVideoPlayer {
        coordinator.destroyPlayer(playerKey)
        return createAndSetupPlayer(playable, view)
    }

    private fun createAndSetupPlayer(
        playable: AmaliaVideoPlayable,
        view: VideoFrameView,
    ): AmaliaVideoPlayer {
        val createdPlayer = coordinator.createPlayer(
            playerKey = playerKey,
            playable = playable,
            viewProvider = view,
        )
        controller.setup(
            coroutineScope = viewModelScope,
            playable = playable,
            player = createdPlayer,
        )
        return createdPlayer
    }

    val events get() = controller.events

    val isControllingPlayer get() = controller.isControllingPlayer

    fun notifyPipMode(isInPipMode: Boolean) = controller.notifyPipMode(isInPipMode)

    fun play() = controller.play()
    fun stop() = controller.stop()
}
