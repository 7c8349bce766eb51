/*
 * Passes a new maximum publication count to PublicationCleanupManager unchanged; no range check
 * happens here, so zero or negative values reach the manager as given.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.edition.domain.data.classic.paper.data.managers.PublicationCleanupManager

class SetClassicPaperStorageLimitUseCase @Inject constructor(
    private val publicationCleanupManager: PublicationCleanupManager,
) {
    suspend operator fun invoke(maxPublications: Int): Unit =
        publicationCleanupManager.setPublicationStorageLimit(maxPublications)
}
