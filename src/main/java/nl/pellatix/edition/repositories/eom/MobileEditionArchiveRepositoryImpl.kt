/*
 * Wraps the Retrofit source so each archive fetch runs through
 * RepositoryResult.runInRepositoryScope on a chosen coroutine context.
 */
package nl.pellatix.edition.repositories.eom

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import nl.pellatix.edition.repositories.RepositoryResult
import nl.pellatix.edition.domain.eom.MobileEditionArchive

/**
 * The implementation of the MobileEditionArchiveRepository is a minimal wrapper for the
 * MobileEditionArchiveRetrofitRepository
 */
class MobileEditionArchiveRepositoryImpl(
    private val source: MobileEditionArchiveRetrofitRepository,
    private val coco: CoroutineContext = Dispatchers.IO
) : MobileEditionArchiveRepository {

    override suspend fun getArchive(): RepositoryResult<MobileEditionArchive> {
        // coco defaults to Dispatchers.IO, keeping the network call off the caller's thread;
        // passing another context changes where the fetch runs.
        return RepositoryResult.runInRepositoryScope(coco) {
            source.fetchEditionArchive()
        }
    }

}
