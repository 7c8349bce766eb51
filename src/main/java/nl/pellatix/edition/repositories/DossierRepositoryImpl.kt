/*
 * Fetches one page of a dossier by name and offset through DossierApi, inside
 * RepositoryResult.runInRepositoryScope on the given CoroutineContext.
 */
package nl.pellatix.edition.repositories

import kotlin.coroutines.CoroutineContext
import nl.pellatix.data.datamodel.DossierResults
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.remote.api.DossierApi
import nl.pellatix.remote.runRetrofitCall

class DossierRepositoryImpl(
    private val coco: CoroutineContext,
    private val dossierApi: DossierApi
) : DossierRepository {

    override suspend fun fetchDossier(dossier: String, offset: Int): RepositoryResult<DossierResults> =
        RepositoryResult.runInRepositoryScope(coco) {
            // The trailing !! turns a null result into a NullPointerException inside the
            // repository scope block.
            dossierApi.runRetrofitCall {
                dossier(path = dossier, offset = offset)
            }!!
        }
}
