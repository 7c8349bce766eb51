/*
 * Fetches a mobile edition, either the latest or one by id, by appending a suffix to a root URL
 * and running the fetchEdition call through runRetrofitCall.
 */
package nl.pellatix.edition.repositories.eom

import nl.pellatix.data.datamodel.eom.MobileEdition
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.remote.api.FetchMobileEditionApi
import nl.pellatix.remote.runRetrofitCall
import javax.inject.Inject

class MobileEditionRetrofitRepositoryImpl @Inject constructor(
    private val api: FetchMobileEditionApi,
) : MobileEditionRetrofitRepository {

    @Throws(NetworkApiException::class)
    override suspend fun fetchLatestEdition(rootUrl: String): MobileEdition = (api runRetrofitCall {
        fetchEdition(
            "${rootUrl}latest",
        )
    })!!

    @Throws(NetworkApiException::class)
    override suspend fun fetchEditionById(rootUrl: String, editionId: String): MobileEdition = (api runRetrofitCall {
        fetchEdition(
            "$rootUrl$editionId",
        )
    })!!
}
