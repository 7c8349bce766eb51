/*
 * Wraps OverviewPageApi so that each request runs inside withContext(Coroutines.IO) instead of the
 * caller's context. Arguments are forwarded unchanged and the API's Result is returned as is.
 * preferredFormat is never passed, so page and archive requests both use the API default.
 */
package nl.pellatix.edition.overview.data

import kotlinx.coroutines.withContext
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.overview.data.dto.OverviewNavigationDto
import nl.pellatix.edition.overview.data.dto.OverviewPageDto
import nl.pellatix.edition.overview.data.dto.OverviewPaginatedArchiveItemsDto
import javax.inject.Inject

class OverviewPageDataSource @Inject constructor(val api: OverviewPageApi) {
    suspend fun getOverviewPage(urlPath: String): Result<OverviewPageDto> = withContext(Coroutines.IO) {
        api.getOverviewPage(urlPath)
    }

    suspend fun getOverviewNavigation(urlPath: String): Result<OverviewNavigationDto> = withContext(Coroutines.IO) {
        api.getOverviewNavigation(urlPath)
    }

    suspend fun getPaginatedArchiveItems(overviewPageId: String, page: Int): Result<OverviewPaginatedArchiveItemsDto> = withContext(Coroutines.IO) {
        api.getPaginatedArchiveItems(overviewPageId, page)
    }
}
