/*
 * Reads the current game web debug log and sends it, along with the given event name, to the games
 * destination reporting on each call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

class ReportGamesDestinationPlayerLogEventUsecase(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting
) {

    suspend fun reportEvent(event: String) {
        val logs = debugDataUsecase.getDebugLog()
        reporting.reportEvent(event, logs)
    }
}
