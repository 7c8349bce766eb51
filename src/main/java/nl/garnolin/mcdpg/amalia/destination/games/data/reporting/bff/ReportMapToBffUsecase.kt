/*
 * Sends one log entry to the games logs repository. The entry is the default log fields overlaid
 * with the caller's data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider

internal class ReportMapToBffUsecase(
    private val logsRepository: GamesLogsRepository,
    private val defaultLogDataProvider: AmaliaDefaultLogDataProvider,
) {
    suspend operator fun invoke(
        logData: Map<String, Any>,
    ) {
        // postLogs takes a list, but each call wraps exactly one merged map, so N reports become N
        // separate posts.
        logsRepository.postLogs(listOf(defaultLogDataProvider.log + logData))
    }
}
