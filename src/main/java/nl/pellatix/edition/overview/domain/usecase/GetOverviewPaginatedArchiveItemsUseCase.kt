/*
 * Loads one page of archive items for an overview id, passing the id and page number unchanged to
 * the repository and returning its result as is.
 */
package nl.pellatix.edition.overview.domain.usecase

import nl.pellatix.edition.overview.domain.OverviewRepository
import javax.inject.Inject

class GetOverviewPaginatedArchiveItemsUseCase @Inject constructor(
    private val overviewRepository: OverviewRepository
) {
    suspend operator fun invoke(
        id: String,
        page: Int
    ) = overviewRepository.getPaginatedArchiveItems(id, page)
}
