/*
 * Wraps the repository's existence check in an injectable use case, so callers write useCase(id)
 * inside a coroutine.
 */
package nl.pellatix.edition.local.publications.domain.usecase

import nl.pellatix.edition.local.publications.domain.repository.LocalPublicationsRepository
import javax.inject.Inject

class DoesLocalPublicationExistsUseCase @Inject constructor(private val repository: LocalPublicationsRepository) {
    suspend operator fun invoke(publicationId: String): Boolean = repository.exists(publicationId)
}
