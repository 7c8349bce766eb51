package nl.pellatix.edition.overview.domain.usecase

import nl.pellatix.edition.overview.domain.OverviewRepository

class GetOverviewNavigationUseCase(private val repository: OverviewRepository) {
    /**
     * The return type is inferred, so it follows the repository's getOverviewNavigation signature.
     */
    suspend operator fun invoke(id: String) = repository.getOverviewNavigation(id)
}
