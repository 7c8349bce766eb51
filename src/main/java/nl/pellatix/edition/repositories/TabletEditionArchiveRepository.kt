package nl.pellatix.edition.repositories

import android.content.Context
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.injection.HiltInjections

/**
 * The tablet edition's archive (its list of editions). Written from its callers
 * (TabletEditionArchiveRepositoryHttp, edition/TabletEditionUpdateRepositoryImpl and the tablet view models).
 */
interface TabletEditionArchiveRepository {
    suspend fun downloadArchive(): RepositoryResult<List<EditionArchiveItem>>

    companion object {
        /** The bound instance (RepositoryModule), for the older view models built by hand. */
        fun getInstance(context: Context): TabletEditionArchiveRepository =
            HiltInjections.getInstance(context) { it.tabletEditionArchiveRepository() }
    }
}
