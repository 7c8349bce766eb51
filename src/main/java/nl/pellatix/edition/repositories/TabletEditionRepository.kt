package nl.pellatix.edition.repositories

import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.RepositoryResult

/**
 * Downloads one tablet edition of the archive. Written from its callers (TabletEditionRepositoryHttp,
 * TabletEditionRepositoryImpl, edition/PreflightEditionRepositoryImpl).
 */
interface TabletEditionRepository {
    suspend fun downloadArchive(editionArchiveItem: EditionArchiveItem): RepositoryResult<Edition>
}
