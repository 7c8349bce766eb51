/*
 * Decides whether share information is exposed, based on whether the playback module has the Share
 * feature.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.MCDPGAudioPlaybackFeature
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

internal class ShareInfoProvider(
    private val module: AmaliaAudioPlaybackModule,
) {

    fun isShareEnabled(): Boolean = module.hasFeature(MCDPGAudioPlaybackFeature.Share)

    fun getCurrentShareInfo(playable: AmaliaAudioPlayable): ShareInfo? {
        if (!isShareEnabled()) {
            return null
        }

        // Null can still come back here when the playable itself has no shareInfo.
        return playable.shareInfo
    }
}
