/*
 * Contract for loading a mobile edition, either the latest from a root URL or one by id, each
 * wrapped in a RepositoryResult.
 */
package nl.pellatix.edition.repositories.eom

import nl.pellatix.data.datamodel.eom.MobileEdition
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.RepositoryResult

interface MobileEditionRepository {

    @Throws(NetworkApiException::class)
    suspend fun getLatestEdition(rootUrl: String?): RepositoryResult<MobileEdition>

    @Throws(NetworkApiException::class)
    suspend fun getEditionById(id: String): RepositoryResult<MobileEdition>
}
