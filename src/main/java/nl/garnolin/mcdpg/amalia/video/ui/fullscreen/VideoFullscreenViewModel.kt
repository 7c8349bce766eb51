/*
 * Connects a video player that already exists for a key to the fullscreen view, and routes control
 * calls to one shared controller. bindView must run first: it finds the player through the
 * coordinator, binds it to the view and sets up the controller, and onCleared later unbinds it
 * from the fullscreen holder.
 */
package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.coordinator.AmaliaVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.DefaultVideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController

/**
 * The class implements VideoController by delegating to the same controller it also calls
 * directly, so interface calls and the explicit methods below reach one object.
 */
internal class VideoFullscreenViewModel(
    private val coordinator: AmaliaVideoPlayerCoordinator,
    private val controller: DefaultVideoController,
    private val playerKey: MCDPGVideoPlayerKey
) : ViewModel(),
    VideoController by controller {

    /**
     * Null until bindView runs; while it is null, onCleared does nothing.
     */
    private var player: AmaliaVideoPlayer? = null

    fun bindView(
        playable: AmaliaVideoPlayable,
        view: VideoFullscreenView,
        onFailure: () -> Unit
    ) {
        val player = coordinator.findPlayer(playerKey)
        // Players are matched by mediaId alone, so a player is reused for equal media even when
        // the playable object differs.
        if (player == null || player.playable.mediaId != playable.mediaId) {
            // No player for this key, or it holds other media: it can't be bound here
            onFailure()
        } else {
            player.bind(view)
            // Setup gets viewModelScope, so coroutines started in that scope are cancelled when
            // this view model is cleared.
            controller.setup(viewModelScope, playable, player)
        }

        this.player = player
    }

    override fun onCleared() {
        // Release the player from the fullscreen view
        player?.unbind(AmaliaVideoViewHolder.FULLSCREEN)
    }

    val events get() = controller.events

    fun notifyPipMode(isInPipMode: Boolean) = controller.notifyPipMode(isInPipMode)

    fun play() = controller.play()
    fun stop() = controller.stop()
}
