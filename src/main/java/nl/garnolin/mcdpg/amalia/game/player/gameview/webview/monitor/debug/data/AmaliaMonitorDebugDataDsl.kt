package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

/**
 * Marks the game web view debug data classes, so builders of one cannot reach into another.
 */
@DslMarker
public annotation class AmaliaMonitorDebugDataDsl
