/*
 * Fetches temptation positions from a request config alone; unlike BaseTemptation, callers pass no
 * userId.
 */
package nl.pellatix.edition.temptation

import nl.pellatix.domain.base.Result
import nl.pellatix.edition.temptation.data.TemptationError
import nl.pellatix.edition.temptation.data.TemptationPosition
import nl.pellatix.edition.temptation.data.TemptationRequestScopeConfig

interface TemptationRepository {
    suspend fun fetchTemptationPositions(
        config: TemptationRequestScopeConfig
    ): Result<TemptationPosition, TemptationError>
}
