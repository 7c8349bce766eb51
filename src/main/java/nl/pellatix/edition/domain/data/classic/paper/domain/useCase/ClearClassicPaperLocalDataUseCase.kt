/*
 * Exposes PublicationCleanupManager.clearClassicPaperLocalData as an injectable suspend callable
 * with no checks of its own, so any exception from the manager reaches the caller unchanged.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.edition.domain.data.classic.paper.data.managers.PublicationCleanupManager

class ClearClassicPaperLocalDataUseCase @Inject constructor(
    private val publicationCleanupManager: PublicationCleanupManager,
) {

    /**
     * Removes all classic paper local data.
     */
    suspend operator fun invoke(): Unit =
        publicationCleanupManager.clearClassicPaperLocalData()
}
