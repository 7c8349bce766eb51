/*
 * Contract for holding OIDC user info locally, obtained through a caller-supplied loader, with
 * clearing and a tracking user id.
 */
package nl.pellatix.edition.repositories.authorisation

import nl.pellatix.data.datamodel.OidcUserInfoResponse
import nl.pellatix.domain.RepositoryResult

/**
 * Local data source contract.
 */
interface LocalUserInfoDataSource {
    suspend fun loadOnce(
        block: suspend () -> RepositoryResult<OidcUserInfoResponse?>
    ): OidcUserInfoResponse?

    fun clear()

    val userIdForTracking: String
}
