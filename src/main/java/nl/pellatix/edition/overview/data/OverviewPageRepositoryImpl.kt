/*
 * Loads overview pages, their navigation and paginated archive items from OverviewPageDataSource
 * and returns them as domain models for OverviewRepository. All three methods run the same
 * pipeline inside Coroutines.IO. Each calls the data source and wraps the answer with toResultOf.
 * It then replaces an error with the one from generateGeneralDomainError, and only on success
 * passes the value to OverviewPageMapper.
 */
package nl.pellatix.edition.overview.data

import kotlinx.coroutines.withContext
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.overview.domain.OverviewRepository
import nl.pellatix.edition.overview.domain.model.OverviewNavigation
import nl.pellatix.edition.overview.domain.model.OverviewPage
import nl.pellatix.edition.overview.domain.model.OverviewPaginatedArchiveItems
import javax.inject.Inject

class OverviewPageRepositoryImpl @Inject constructor(
    private val dataSource: OverviewPageDataSource,
    private val mapper: OverviewPageMapper
) : OverviewRepository {

    override suspend fun getOverviewPage(urlPath: String): ResultOf<OverviewPage> =
        withContext(Coroutines.IO) {
            // Errors are converted before mapping, so the mapper only receives successful
            // responses.
            dataSource.getOverviewPage(urlPath)
                .toResultOf()
                .mapError { it.generateGeneralDomainError() }
                .map { mapper.map(it) }
        }

    override suspend fun getOverviewNavigation(urlPath: String): ResultOf<OverviewNavigation> =
        withContext(Coroutines.IO) {
            dataSource.getOverviewNavigation(urlPath)
                .toResultOf()
                .mapError { it.generateGeneralDomainError() }
                .map { mapper.map(urlPath = urlPath, it) }
        }

    override suspend fun getPaginatedArchiveItems(
        overviewPageId: String,
        page: Int
    ): ResultOf<OverviewPaginatedArchiveItems> =
        withContext(Coroutines.IO) {
            dataSource.getPaginatedArchiveItems(overviewPageId, page)
                .toResultOf()
                .mapError { it.generateGeneralDomainError() }
                .map { mapper.map(it) }
        }
}
