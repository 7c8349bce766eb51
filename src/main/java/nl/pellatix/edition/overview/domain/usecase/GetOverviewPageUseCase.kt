/*
 * Fetches an overview page by id through the repository, suspending until it returns; the result
 * type is inferred.
 */
package nl.pellatix.edition.overview.domain.usecase

import nl.pellatix.edition.overview.domain.OverviewRepository
import javax.inject.Inject

class GetOverviewPageUseCase @Inject constructor(private val overviewRepository: OverviewRepository) {
    suspend operator fun invoke(id: String) = overviewRepository.getOverviewPage(id)
}
