package nl.pellatix.edition.local.publications.domain.usecase

import nl.pellatix.edition.local.publications.domain.repository.LocalPublicationsRepository

class DoesLocalPublicationExistsUseCase(private val repository: LocalPublicationsRepository) {
    /**
     * Delegates straight to the repository and adds no checks.
     */
    suspend operator fun invoke(publicationId: String): Boolean = repository.exists(publicationId)
}
