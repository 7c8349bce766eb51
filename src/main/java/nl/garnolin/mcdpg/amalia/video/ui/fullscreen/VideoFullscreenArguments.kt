/*
 * Carries the config, playable and player key that the fullscreen launcher's contract turns into
 * the fullscreen activity's intent.
 */
package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig

data class VideoFullscreenArguments(
    val config: AmaliaVideoConfig,
    val playable: AmaliaVideoPlayable,
    val playerKey: MCDPGVideoPlayerKey,
)
