/*
 * Exposes the repository's publication list through an injectable use case, called as useCase()
 * from a coroutine, with its return type inferred from getPublications.
 */
package nl.pellatix.edition.local.publications.domain.usecase

import nl.pellatix.edition.local.publications.domain.repository.LocalPublicationsRepository
import javax.inject.Inject

class GetLocalPublicationsUseCase @Inject constructor(private val repository: LocalPublicationsRepository) {
    suspend operator fun invoke() =
        repository.getPublications()
}
