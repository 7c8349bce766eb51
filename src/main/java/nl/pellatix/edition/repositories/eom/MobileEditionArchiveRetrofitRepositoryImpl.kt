/*
 * Calls the archive endpoint through runRetrofitCall and wraps the returned list in a
 * MobileEditionArchive.
 */
package nl.pellatix.edition.repositories.eom

import nl.pellatix.edition.domain.eom.MobileEditionArchive
import nl.pellatix.edition.domain.eom.MobileEditionInfo
import nl.pellatix.edition.repositories.retrofit.NetworkApiException
import nl.pellatix.edition.repositories.retrofit.runRetrofitCall
import javax.inject.Inject

internal class MobileEditionArchiveRetrofitRepositoryImpl @Inject constructor(
    private val api: FetchEomArchiveRetrofit

) : MobileEditionArchiveRetrofitRepository {

    @Throws(NetworkApiException::class)
    suspend fun fetchList(): List<MobileEditionInfo> {
        // The !! turns a null result from runRetrofitCall into a NullPointerException rather than
        // a NetworkApiException.
        return runRetrofitCall(api) {
            fetchEditionArchive()
        }!!
    }

    @Throws(NetworkApiException::class)
    override suspend fun fetchEditionArchive(): MobileEditionArchive {
        // Any exception from fetchList propagates unchanged, and an empty list still yields an
        // archive.
        return MobileEditionArchive("", fetchList())
    }
}
