/*
 * Converts a playable into the auth content the provider expects. It picks the Podcast, Radio or
 * Article variant from the playback type and passes authCheckId as contentId.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlaybackType

internal class AuthAudioContentMapper() {
    fun from(playable: AmaliaAudioPlayable): MCDPGAuthContent {
        val authCheckId = playable.authCheckId
        // This when has no else branch, so each playback type needs its own mapping here.
        return when (playable.type) {
            AmaliaAudioPlaybackType.Podcast -> MCDPGAudioAuthContent.Podcast(contentId = authCheckId)
            AmaliaAudioPlaybackType.Radio -> MCDPGAudioAuthContent.Radio(contentId = authCheckId)
            AmaliaAudioPlaybackType.Article -> MCDPGAudioAuthContent.Article(contentId = authCheckId)
        }
    }
}
