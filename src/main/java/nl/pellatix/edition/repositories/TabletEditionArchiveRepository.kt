package nl.pellatix.edition.repositories

import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.RepositoryResult

/**
 * The tablet edition's archive (its list of editions). Written from its callers
 * (TabletEditionArchiveRepositoryHttp, edition/TabletEditionUpdateRepositoryImpl and the tablet view models).
 */
interface TabletEditionArchiveRepository {
    suspend fun downloadArchive(): RepositoryResult<List<EditionArchiveItem>>
}
