package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull

import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugState

/**
 * Exposes web view debug state for this player's session id only, and turns its game config into a
 * log map.
 */
class CurrentGameWebDebugDataUsecase(
    config: GamePlayerConfig,
    debugRepository: AmaliaGameWebViewDebugRepository,
    private val logConverter: GameConfigLogConverter,
) {
    // Only debug data of the game session this player runs
    val data: Flow<AmaliaGameWebViewDebugState.Ready> = debugRepository.data
        .filterIsInstance<AmaliaGameWebViewDebugState.Ready>()
        .filter { it.data.gameConfig.sessionId == config.sessionId }

    /**
     * Suspends until the first Ready state of this session arrives. An empty map is returned only
     * if the flow ends first.
     */
    suspend fun getDebugLog(): Map<*, *> = data
        .firstOrNull()
        ?.data
        ?.gameConfig
        ?.let { logConverter.from(it) }
        .orEmpty()
}
