/*
 * Lower-level fetch contract that returns a MobileEdition directly and declares
 * NetworkApiException. Both calls take the root URL explicitly.
 */
package nl.pellatix.edition.repositories.eom

import nl.pellatix.data.datamodel.eom.MobileEdition
import nl.pellatix.domain.NetworkApiException

interface MobileEditionRetrofitRepository {

    @Throws(NetworkApiException::class)
    suspend fun fetchLatestEdition(rootUrl: String): MobileEdition

    @Throws(NetworkApiException::class)
    suspend fun fetchEditionById(rootUrl: String, editionId: String): MobileEdition
}
