/*
 * Builds legacy game events with game id, SDK version and session id, adding a native-overlay
 * playback mode only for the GameOverlay origin.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

class AmaliaLegacyGameTrackingEventFactory internal constructor() {
    fun create(
        name: AmaliaLegacyGameTrackingEventName,
        origin: AmaliaTrackingEventOrigin,
        gameId: String,
        gameSessionId: String,
    ) = AmaliaLegacyGameTrackingEvent(
        name = name,
        origin = origin,
        parameters = mutableMapOf<String, String?>().apply {
            this += "game_id" to gameId
            this += "game_sdk_version" to "2025.16.0"
            this += "game_session_id" to gameSessionId
            // Any other origin yields a three-entry map without game_playback_mode.
            if (origin == AmaliaTrackingEventOrigin.GameOverlay) {
                this += "game_playback_mode" to "native-overlay"
            }
        },
    )
}
