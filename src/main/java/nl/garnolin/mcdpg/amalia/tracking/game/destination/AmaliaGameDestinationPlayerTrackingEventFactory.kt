/*
 * Builds destination-player events with a fixed set of game parameters, adding a playback-mode
 * entry only when the origin is the games destination player.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

class AmaliaGameDestinationPlayerTrackingEventFactory internal constructor() {
    fun create(
        name: AmaliaGameDestinationPlayerTrackingEventName,
        origin: AmaliaTrackingEventOrigin,
        gamePublicationId: String,
        gameVariantId: String,
        gameId: String,
        gameSessionId: String,
    ) = AmaliaGameDestinationPlayerTrackingEvent(
        name = name,
        origin = origin,
        parameters = mutableMapOf<String, String?>().apply {
            this += "game_publication_id" to gamePublicationId
            this += "game_variant_id" to gameVariantId
            this += "game_id" to gameId
            // The SDK version is a literal here and in the legacy factory, so the two must be
            // changed together.
            this += "game_sdk_version" to "2025.16.0"
            this += "game_session_id" to gameSessionId
            // Other origins leave game_playback_mode absent rather than null, so the map then
            // holds five entries instead of six.
            if (origin == AmaliaTrackingEventOrigin.GamesDestinationPlayer) {
                this += "game_playback_mode" to "native-destination-player"
            }
        },
    )
}
