/*
 * Builds game tracking events with a fixed parameter set: game id, session id and a hard-coded SDK
 * version string.
 */
package nl.garnolin.mcdpg.amalia.tracking.game

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

internal class AmaliaGameTrackingEventFactory {

    fun create(
        name: AmaliaGameTrackingEventName,
        origin: AmaliaTrackingEventOrigin,
        gameId: String,
        gameSessionId: String
    ): AmaliaGameTrackingEvent {
        val params: MutableMap<String, String> = mutableMapOf(
            "game_id" to gameId,
            "game_sdk_version" to "2023.6.5",
            "game_session_id" to gameSessionId
        )

        // Only overlay-originated events get the playback mode key; other origins carry just the
        // three base parameters.
        if (origin == AmaliaTrackingEventOrigin.GameOverlay) {
            params["game_playback_mode"] = "native-overlay"
        }

        return AmaliaGameTrackingEvent(name, origin, params)
    }
}
