/*
 * Once init is called, registers a provider for the default video player tracking parameters that
 * supplies a fixed version string.
 */
package nl.garnolin.mcdpg.amalia.player.video.tracking

import nl.garnolin.mcdpg.amalia.analytics.player.video.DefaultVideoPlayerParams
import nl.garnolin.mcdpg.amalia.analytics.player.video.DefaultVideoPlayerProvider

internal class VideoPlayerTrackingParamsProvider {

    fun init() {
        DefaultVideoPlayerProvider.setDefaultParams { DefaultVideoPlayerParams(amaliaVersion = "2025.16.0") }
    }
}
