/*
 * Downloads one full Edition for an archive entry by fetching the file at the entry's url, inside
 * RepositoryResult's repository scope on the given coroutine context.
 */
package nl.pellatix.edition.repositories

import kotlin.coroutines.CoroutineContext
import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.remote.api.DownloadEditionApi
import nl.pellatix.remote.runRetrofitCall

class TabletEditionRepositoryImpl(
    private val coco: CoroutineContext,
    private val api: DownloadEditionApi
) : TabletEditionRepository {

    override suspend fun downloadArchive(editionArchiveItem: EditionArchiveItem): RepositoryResult<Edition> {
        return RepositoryResult.runInRepositoryScope(coco) {
            // A null body becomes a NullPointerException from !! inside the scope block.
            api.runRetrofitCall { downloadFile(editionArchiveItem.url) }!!
        }
    }
}
