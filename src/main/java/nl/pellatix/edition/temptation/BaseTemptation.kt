/*
 * Contract for fetching a user's temptation positions, returning either a position or a
 * TemptationError inside the domain Result.
 */
package nl.pellatix.edition.temptation

import nl.pellatix.domain.base.Result
import nl.pellatix.edition.temptation.data.TemptationError
import nl.pellatix.edition.temptation.data.TemptationPosition
import nl.pellatix.edition.temptation.data.TemptationRequestScopeConfig

interface BaseTemptation {
    suspend fun fetchTemptationPositions(
        userId: String,
        config: TemptationRequestScopeConfig
    ): Result<TemptationPosition, TemptationError>
}
