package nl.pellatix.edition.local.publications.domain.usecase

import nl.pellatix.edition.local.publications.domain.repository.LocalPublicationsRepository

class GetLocalPublicationsUseCase(private val repository: LocalPublicationsRepository) {
    /**
     * Return type is inferred from the repository call, not declared here.
     */
    suspend operator fun invoke() =
        repository.getPublications()
}
