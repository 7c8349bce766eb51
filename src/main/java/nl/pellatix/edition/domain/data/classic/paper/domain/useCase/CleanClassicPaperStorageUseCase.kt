/*
 * Hands a storage cleanup run straight to PublicationCleanupManager.removeOldPublications and
 * returns Unit once that suspend call completes.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.edition.domain.data.classic.paper.data.managers.PublicationCleanupManager

class CleanClassicPaperStorageUseCase @Inject constructor(
    private val publicationCleanupManager: PublicationCleanupManager,
) {
    suspend operator fun invoke(): Unit =
        publicationCleanupManager.removeOldPublications()
}
