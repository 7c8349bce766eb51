/*
 * Downloads the list of tablet edition archive items, wrapping the API call in RepositoryResult's
 * repository scope on the given coroutine context.
 */
package nl.pellatix.edition.repositories

import kotlin.coroutines.CoroutineContext
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.remote.api.DownloadArchiveApi
import nl.pellatix.remote.runRetrofitCall

class TabletEditionArchiveRepositoryHttp(
    private val coco: CoroutineContext,
    private val contentApi: DownloadArchiveApi
) : TabletEditionArchiveRepository {

    override suspend fun downloadArchive(): RepositoryResult<List<EditionArchiveItem>> {
        return RepositoryResult.runInRepositoryScope(coco) {
            // When the API returns no body, the !! throws NullPointerException inside the scope
            // block.
            contentApi.runRetrofitCall { downloadArchive() }!!
        }
    }

}
