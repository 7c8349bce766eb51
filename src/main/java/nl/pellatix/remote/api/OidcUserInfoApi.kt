/*
 * Retrofit GET for the OIDC userinfo endpoint, with the result wrapped in a RepositoryResult.
 */
package nl.pellatix.remote.api

import nl.pellatix.data.datamodel.OidcUserInfoResponse
import nl.pellatix.domain.RepositoryResult
import retrofit2.http.GET

interface OidcUserInfoApi {
    @GET("userinfo")
    suspend fun fetchUserInfo(
    ): RepositoryResult<OidcUserInfoResponse>
}
