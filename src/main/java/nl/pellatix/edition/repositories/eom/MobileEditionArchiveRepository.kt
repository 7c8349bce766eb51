/*
 * Exposes the EOM archive to callers as a RepositoryResult, with a companion factory that wires
 * the implementation to the Retrofit-backed source.
 */
package nl.pellatix.edition.repositories.eom

import android.content.Context
import nl.pellatix.edition.domain.eom.MobileEditionArchive
import nl.pellatix.edition.repositories.RepositoryResult
import nl.pellatix.edition.repositories.retrofit.NetworkApiException
import nl.pellatix.edition.util.SingletonHolder

/**
 * API for retrieving the Mobile Edition archive.
 */
interface MobileEditionArchiveRepository {

    /**
     * Fetch the Mobile Edition archive.
     */
    @Throws(NetworkApiException::class)
    suspend fun getArchive(): RepositoryResult<MobileEditionArchive>

    /**
     * The Context is used only to obtain the Retrofit repository; the wrapper itself holds no
     * Context.
     */
    companion object : SingletonHolder<MobileEditionArchiveRepository, Context>({
        MobileEditionArchiveRepositoryImpl(MobileEditionArchiveRetrofitRepository.getInstance(it))
    })
}
