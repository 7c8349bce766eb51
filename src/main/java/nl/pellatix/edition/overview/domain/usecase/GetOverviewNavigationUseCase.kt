/*
 * Suspends while fetching an overview's navigation by id, returning whatever type the repository
 * call returns.
 */
package nl.pellatix.edition.overview.domain.usecase

import nl.pellatix.edition.overview.domain.OverviewRepository
import javax.inject.Inject

class GetOverviewNavigationUseCase @Inject constructor(private val repository: OverviewRepository) {
    suspend operator fun invoke(id: String) = repository.getOverviewNavigation(id)
}
