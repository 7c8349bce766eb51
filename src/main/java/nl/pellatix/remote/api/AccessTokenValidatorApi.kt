/*
 * Declares a Retrofit GET call that asks the server whether the current access token has expired.
 */
package nl.pellatix.remote.api

import nl.pellatix.data.datamodel.AccessTokenValidatorResponse
import nl.pellatix.domain.RepositoryResult
import retrofit2.http.GET

interface AccessTokenValidatorApi {
    @GET("validate-accesstoken-expiration")
    suspend fun validateToken(): RepositoryResult<AccessTokenValidatorResponse>
}
