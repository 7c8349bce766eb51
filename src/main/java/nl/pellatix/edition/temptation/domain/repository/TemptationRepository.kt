package nl.pellatix.edition.temptation.domain.repository

import com.pellatix.temptationsdk.data.model.Appearance
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.TemptationPositions
import nl.pellatix.edition.temptation.domain.model.TemptationResult

interface TemptationRepository {
    /**
     * The positions inside the result are nullable, so callers must handle a missing value apart
     * from the result itself.
     */
    suspend fun getTemptationPositions(
        userId: String,
        config: PayWallConfiguration,
        appearance: Appearance,
    ): TemptationResult<TemptationPositions?>
}
