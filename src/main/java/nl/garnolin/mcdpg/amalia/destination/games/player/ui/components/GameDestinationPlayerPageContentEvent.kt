/*
 * Declares a closed set of player page content events, some carrying in-game status data, a game
 * exception or a player tracking event.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

/**
 * Sealed, so a when over these events can cover every case without an else branch.
 */
internal sealed interface GameDestinationPlayerPageContentEvent {
    object GameLoaded : GameDestinationPlayerPageContentEvent
    object InGameStarted : GameDestinationPlayerPageContentEvent
    object InGameCompleted : GameDestinationPlayerPageContentEvent
    /**
     * Progress and result share one payload type, so only the event case tells them apart.
     */
    data class InGameProgress(val data: AmaliaInGameStatusData) : GameDestinationPlayerPageContentEvent
    data class InGameResult(val data: AmaliaInGameStatusData) : GameDestinationPlayerPageContentEvent
    data class Error(val exception: AmaliaGameException) : GameDestinationPlayerPageContentEvent
    object Close : GameDestinationPlayerPageContentEvent
    data class TrackPlayer(val trackingEvent: AmaliaGamePlayerTrackingEvent) : GameDestinationPlayerPageContentEvent
    object Share : GameDestinationPlayerPageContentEvent
    object Feedback : GameDestinationPlayerPageContentEvent
}
