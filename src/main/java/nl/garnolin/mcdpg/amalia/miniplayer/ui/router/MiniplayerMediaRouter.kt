/*
 * Sends the miniplayer's request for the fullscreen player straight to the audio playback module.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.router

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule

internal class MiniplayerMediaRouter(private val audioPlaybackModule: AmaliaAudioPlaybackModule) {

    fun openFullscreenPlayer() {
        audioPlaybackModule.showFullscreenAudioPlayer()
    }
}
