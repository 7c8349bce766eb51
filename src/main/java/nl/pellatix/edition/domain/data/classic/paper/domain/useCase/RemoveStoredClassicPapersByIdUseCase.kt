package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.edition.domain.data.classic.paper.data.managers.PublicationCleanupManager

/**
 * Removes only the listed ids, whereas CleanClassicPaperStorageUseCase picks old publications
 * itself.
 */
class RemoveStoredClassicPapersByIdUseCase @Inject constructor(
    private val publicationCleanupManager: PublicationCleanupManager,
) {

    /**
     * Removes all stored publications whose id is one of the given [classicPaperIds].
     */
    suspend operator fun invoke(classicPaperIds: List<String>): Unit =
        publicationCleanupManager.removePublicationsById(classicPaperIds)
}
