package nl.garnolin.mcdpg.amalia.player.video.state

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState

/**
 * Receives every state a video player state machine publishes.
 */
fun interface VideoPlayerStateListener {
    fun onStateChange(state: AmaliaVideoPlayerState)
}
