/*
 * Looks up the dynamic touch point for one position in the repository's loaded set and returns a
 * plain DynamicTouchPoint instead of a result type. A failed load and a position missing from the
 * loaded map are both wrapped in DynamicTouchPointException, reported, and replaced by
 * DynamicTouchPoint.Empty.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaGetDynamicTouchPointByPositionUsecase(
    private val repository: DynamicTouchPointsRepository,
    private val reporting: AmaliaGamesDestinationReporting,
) {

    suspend operator fun invoke(position: DynamicTouchPointPosition): DynamicTouchPoint {
        return when (val result = repository.getDynamicTouchPoints()) {
            is AmaliaResult.Success -> {
                // The map lookup gives null for a position that is not present. In that case run
                // reports NotFound with that position, so callers receive Empty instead of null.
                result.value.touchPoints[position] ?: run {
                    getExceptionTouchPoint(DynamicTouchPointException.NotFound(position))
                }
            }
            is AmaliaResult.Failure -> {
                getExceptionTouchPoint(DynamicTouchPointException.LoadFailure(result.e))
            }
        }
    }

    // Reports the problem and falls back to an empty touch point.
    private suspend fun getExceptionTouchPoint(
        e: DynamicTouchPointException,
    ): DynamicTouchPoint {
        reporting.reportException(e)
        return DynamicTouchPoint.Empty
    }
}
