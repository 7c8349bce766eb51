/*
 * Declares the suspending source of pay wall state for a configuration and user, and typeFilter
 * defaults to an empty list so callers may omit it.
 */
package nl.pellatix.edition.temptation.domain.repository

import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallType
import nl.pellatix.edition.temptation.domain.model.PayWallState

interface PayWallRepository {
    suspend fun getPayWalls(
        config: PayWallConfiguration,
        userId: String,
        typeFilter: List<PayWallType> = emptyList(),
        isDarkModeEnabled: Boolean,
    ): PayWallState
}
