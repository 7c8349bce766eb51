/*
 * Reports a player error together with the current session's web view debug log.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

class ReportGamesDestinationPlayerExceptionUsecase(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting,
) {
    suspend fun reportException(e: Throwable) {
        // The report is sent only after the debug log resolves; an empty map still reports.
        val webViewLog = debugDataUsecase.getDebugLog()
        reporting.reportException(e, webViewLog)
    }
}
