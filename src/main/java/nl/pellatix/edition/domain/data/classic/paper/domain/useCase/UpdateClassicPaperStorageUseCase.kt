/*
 * Records a newly stored classic paper as a LocalPublication stamped with the injected clock's
 * current millis, then asks PublicationCleanupManager to remove old publications.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.edition.domain.data.classic.paper.data.managers.PublicationCleanupManager
import nl.pellatix.edition.domain.data.classic.paper.di.NowDateMillis
import nl.pellatix.edition.local.publications.domain.model.LocalPublication
import nl.pellatix.edition.local.publications.domain.repository.LocalPublicationsRepository

class UpdateClassicPaperStorageUseCase @Inject constructor(
    private val localPublicationsRepository: LocalPublicationsRepository,
    private val publicationCleanupManager: PublicationCleanupManager,
    @NowDateMillis private val nowDateMillis: () -> Long,
) {
    /**
     * Creates a [LocalPublication] for the given [classicPaperId], [date] and [digitalPaperId]
     * and saves it to [LocalPublicationsRepository]. After saving the new publication,
     * it removes old publications.
     */
    suspend operator fun invoke(
        classicPaperId: String,
        digitalPaperId: String,
        date: String,
    ) {
        // The clock is an injected function read once per call, so a fixed lambda such as { 1_000L
        // } makes storedDate predictable.
        val now = nowDateMillis()
        val publication = LocalPublication(
            classicPaperId = classicPaperId,
            digitalPaperId = digitalPaperId,
            publicationDate = date,
            storedDate = now,
        )
        // Cleanup runs only after addPublication returns, so the pass starts once the new entry
        // has been added; if addPublication throws, removeOldPublications is never called.
        localPublicationsRepository.addPublication(publication)
        publicationCleanupManager.removeOldPublications()
    }
}
