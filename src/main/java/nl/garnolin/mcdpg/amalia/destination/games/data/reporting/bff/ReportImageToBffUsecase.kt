/*
 * Posts a named bitmap to the games logs repository, along with the default log fields merged with
 * caller data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

import android.graphics.Bitmap
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider

internal class ReportImageToBffUsecase(
    private val logsRepository: GamesLogsRepository,
    private val defaultLogDataProvider: AmaliaDefaultLogDataProvider,
) {
    suspend operator fun invoke(
        name: String,
        image: Bitmap,
        additionalData: Map<String, Any>,
    ) {
        // On a key clash the caller's value wins, because the right-hand map of + overrides the
        // left. For example, {"app":"x"} + {"app":"y"} sends "y".
        logsRepository.postImage(name, image, defaultLogDataProvider.log + additionalData)
    }
}
