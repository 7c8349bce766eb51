/*
 * Converts a generated video player tracking event into a dispatcher event of the video player
 * type, with each parameter value turned into its toString form.
 */
package nl.garnolin.mcdpg.amalia.player.video.tracking

import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerGenCodeTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

internal fun VideoPlayerGenCodeTrackingEvent.toTrackingEvent(): MCDPGTrackingEvent {
    return MCDPGTrackingEvent(
        name = name,
        parameters = params.mapValues { it.value.toString() },
        type = MCDPGTrackingEvent.Type.Video.Player,
    )
}
