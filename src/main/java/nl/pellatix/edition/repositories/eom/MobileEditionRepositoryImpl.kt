/*
 * Forwards edition requests to a Retrofit-backed source and runs each call through
 * RepositoryResult.runInRepositoryScope with the injected coroutine context.
 */
package nl.pellatix.edition.repositories.eom

import kotlin.coroutines.CoroutineContext
import nl.pellatix.data.datamodel.eom.MobileEdition
import nl.pellatix.domain.RepositoryResult

class MobileEditionRepositoryImpl (
    private val eomUrl: String,
    private val source: MobileEditionRetrofitRepository,
    private val coco: CoroutineContext
) : MobileEditionRepository{

    override suspend fun getLatestEdition(rootUrl: String?): RepositoryResult<MobileEdition> {

        return RepositoryResult.runInRepositoryScope(coco) {
            // A null rootUrl falls back to the configured eomUrl.
            source.fetchLatestEdition(rootUrl ?: eomUrl)
        }
    }

    override suspend fun getEditionById(id: String): RepositoryResult<MobileEdition> {

        return RepositoryResult.runInRepositoryScope(coco) {
            // Lookups by id always use eomUrl as the root.
            source.fetchEditionById(eomUrl, id)
        }
    }

}
