package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

/**
 * The state of the debug data
 *
 * - The debug data is registered in [AmaliaGameWebViewDebugRepository]
 * - [AmaliaGameWebViewDebugData] is wrapped in [AmaliaGameWebViewDebugState.Ready]
 */
sealed interface AmaliaGameWebViewDebugState {
    /**
     * Initial state until the repository's initConfig supplies a game config.
     */
    object Loading : AmaliaGameWebViewDebugState
    data class Ready(
        val data: AmaliaGameWebViewDebugData
    ) : AmaliaGameWebViewDebugState
}
