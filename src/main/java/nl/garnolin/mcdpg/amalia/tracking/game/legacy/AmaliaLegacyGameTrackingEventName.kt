package nl.garnolin.mcdpg.amalia.tracking.game.legacy

/**
 * The events of the game overlay player; [eventName] is the name sent.
 */
enum class AmaliaLegacyGameTrackingEventName(val eventName: String) {
    GamePlay("game_play"),
    GameStarted("game_started"),
    GameHeartbeat("game_heartbeat"),
    GameStop("game_stop"),
    GameEnded("game_ended"),
    GameShare("game_share"),
    GameAdStarted("game_ad_started"),
    GameAdEnded("game_ad_ended"),
}
