package nl.garnolin.mcdpg.amalia.game.player.gameview.tracking

/**
 * The game player's tracking moments, mapped by its hosts (overlay, games destination) to their own events.
 */
public enum class AmaliaGamePlayerTrackingEvent {
    GamePlayInitiated,
    GameStarted,
    GameHeartbeat,
    GameEnded,
    GameShare,
    GameAdStarted,
    GameAdEnded,
}
