/*
 * Actions the video host can receive: playing a playable, retrying or replaying with an Int count,
 * and opening a recommended production.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

public sealed interface VideoHostAction {
    public data class Play(val playable: AmaliaVideoPlayable) : VideoHostAction
    public data class Retry(val subsequentPlay: Int) : VideoHostAction
    public data class Replay(val subsequentPlay: Int) : VideoHostAction
    public data class RecommendationClick(val production: AmaliaVideoProduction) : VideoHostAction
}
