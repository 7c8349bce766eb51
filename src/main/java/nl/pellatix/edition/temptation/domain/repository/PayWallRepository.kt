package nl.pellatix.edition.temptation.domain.repository

import com.pellatix.temptationsdk.data.model.Page
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallType
import nl.pellatix.edition.temptation.domain.model.TemptationResult

interface PayWallRepository {
    /**
     * The page list inside the result is nullable, so callers must handle null as well as an empty
     * list.
     */
    suspend fun getPayWalls(
        config: PayWallConfiguration,
        userId: String,
        typeFilter: List<PayWallType> = emptyList(),
        isDarkModeEnabled: Boolean,
    ): TemptationResult<List<Page>?>
}
