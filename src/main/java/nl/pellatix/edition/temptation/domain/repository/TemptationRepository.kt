/*
 * Declares a suspending lookup that returns the temptation positions state for a user, a pay wall
 * configuration and an SDK appearance.
 */
package nl.pellatix.edition.temptation.domain.repository

import com.pellatix.temptationsdk.data.model.Appearance
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.TemptationPositionsState

interface TemptationRepository {
    suspend fun getTemptationPositions(
        userId: String,
        config: PayWallConfiguration,
        appearance: Appearance,
    ): TemptationPositionsState
}
