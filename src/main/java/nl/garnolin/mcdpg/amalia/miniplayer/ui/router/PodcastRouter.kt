/*
 * Opens the podcast screen for a content id by building the intent from the factory with the
 * activity that the lifecycle hands over.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.router

import nl.garnolin.mcdpg.amalia.audio.ui.podcast.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.core.core.AmaliaLifecycle

public class PodcastRouter(
    private val audioIntentFactory: MCDPGAudioIntentFactory,
    private val lifecycle: AmaliaLifecycle = AmaliaLifecycle
) {
    public fun start(mcId: String) {
        // Both steps run inside this callback, so the intent targets the supplied activity.
        lifecycle.withActivity { activity ->
            val intent = audioIntentFactory.createPodcastIntent(activity, mcId, false)
            activity.startActivity(intent)
        }
    }
}
