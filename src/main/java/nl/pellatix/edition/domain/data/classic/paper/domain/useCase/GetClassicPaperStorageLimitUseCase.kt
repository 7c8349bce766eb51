/*
 * Reads the publication storage limit as an Int from PublicationCleanupManager;
 * SetClassicPaperStorageLimitUseCase passes new limits to that same manager.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.edition.domain.data.classic.paper.data.managers.PublicationCleanupManager

class GetClassicPaperStorageLimitUseCase @Inject constructor(
    private val publicationCleanupManager: PublicationCleanupManager
) {
    suspend operator fun invoke(): Int =
        publicationCleanupManager.getPublicationStorageLimit()
}
