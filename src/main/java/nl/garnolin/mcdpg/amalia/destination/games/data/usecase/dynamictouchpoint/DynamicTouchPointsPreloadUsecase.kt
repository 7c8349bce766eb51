/*
 * Starts a fetch of the dynamic touch points on a scope built from the injected dispatcher, only
 * when the module's preload flag is set, and discards the result.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository

internal class DynamicTouchPointsPreloadUsecase(
    private val module: AmaliaDestinationGamesDataModule,
    private val repository: DynamicTouchPointsRepository,
    ioDispatcher: CoroutineDispatcher,
) {

    private val scope = CoroutineScope(ioDispatcher)

    operator fun invoke() {
        if (module.isDynamicTouchPointsPreloaded) {
            // invoke returns without waiting for the fetch, and this code does not catch errors
            // thrown inside the launched job.
            scope.launch {
                repository.getDynamicTouchPoints()
            }
        }
    }
}
