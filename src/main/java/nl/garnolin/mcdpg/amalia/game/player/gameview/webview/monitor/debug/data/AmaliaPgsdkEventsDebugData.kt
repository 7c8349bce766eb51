package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

/**
 * A data class holding information in relation to the PG-SDK events
 *
 * @property sentEvents The events that have been sent by the host since the game started
 * @property receivedEvents The events that have been received from the mGame since the game started
 */
@AmaliaMonitorDebugDataDsl
public data class AmaliaPgsdkEventsDebugData(
    val sentEvents: List<Any> = emptyList(),
    val receivedEvents: List<Any> = emptyList()
)
