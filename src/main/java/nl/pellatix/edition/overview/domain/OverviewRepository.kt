package nl.pellatix.edition.overview.domain

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.overview.domain.model.OverviewNavigation
import nl.pellatix.edition.overview.domain.model.OverviewPage
import nl.pellatix.edition.overview.domain.model.OverviewPaginatedArchiveItems

/**
 * Every operation returns a ResultOf, so callers must handle the failure case.
 */
interface OverviewRepository {
    suspend fun getOverviewNavigation(urlPath: String): ResultOf<OverviewNavigation>

    suspend fun getOverviewPage(urlPath: String): ResultOf<OverviewPage>

    /**
     * The id comes from OverviewPage.id, and the page number selects which batch of archive items
     * to load.
     */
    suspend fun getPaginatedArchiveItems(overviewPageId: String, page: Int): ResultOf<OverviewPaginatedArchiveItems>
}
