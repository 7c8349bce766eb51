/*
 * Game tracking event names, each carrying its snake_case string form in eventName.
 */
package nl.garnolin.mcdpg.amalia.tracking.game

internal enum class AmaliaGameTrackingEventName(val eventName: String) {
    GamePlay("game_play"),
    GameStarted("game_started"),
    GameHeartbeat("game_heartbeat"),
    GameStop("game_stop"),
    GameEnded("game_ended"),
    GameShare("game_share")
}
