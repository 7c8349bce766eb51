package nl.pellatix.edition.overview.domain

import nl.pellatix.edition.overview.domain.model.OverviewNavigation
import nl.pellatix.edition.overview.domain.model.OverviewPage
import nl.pellatix.edition.overview.domain.model.OverviewPageComponent

/**
 * Every operation returns a Result, so callers must handle the failure case.
 */
interface OverviewRepository {
    suspend fun getOverviewNavigation(urlPath: String): Result<OverviewNavigation>

    suspend fun getOverviewPage(urlPath: String): Result<OverviewPage>

    /**
     * The id comes from OverviewPage.id, and the page number selects which batch of components to
     * load.
     */
    suspend fun getPaginatedArchiveItems(overviewPageId: String, page: Int): Result<List<OverviewPageComponent>>
}
