/*
 * Downloads an edition archive file over HTTP through DownloadEditionRetrofit. The call runs
 * inside runInRepositoryScope on the given coroutine context, so callers receive a
 * RepositoryResult instead of a raw response.
 */
package nl.pellatix.edition.repositories

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import nl.pellatix.edition.domain.editionviewer.Edition
import nl.pellatix.edition.domain.editionviewer.EditionArchiveItem
import nl.pellatix.edition.repositories.retrofit.runRetrofitCall

/**
 * coco defaults to Dispatchers.IO and is passed unchanged to runInRepositoryScope.
 */
internal class TabletEditionRepositoryHttp(
    private val coco: CoroutineContext = Dispatchers.IO,
    internal val api : DownloadEditionRetrofit
) : TabletEditionRepository {

    override suspend fun downloadArchive(editionArchiveItem: EditionArchiveItem): RepositoryResult<Edition> {
        return RepositoryResult.runInRepositoryScope(coco){
            runRetrofitCall(api){
                // A null result from runRetrofitCall makes the !! below throw
                // NullPointerException, still inside the runInRepositoryScope block.
                downloadFile(editionArchiveItem.url)
            }!!
        }
    }

}
