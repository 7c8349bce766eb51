/*
 * Form-encoded POST that trades a refresh token for new OIDC tokens at the host-root /token
 * endpoint.
 */
package nl.pellatix.remote.api

import nl.pellatix.data.datamodel.OidcTokenResponseImpl
import nl.pellatix.domain.RepositoryResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface OidcTokenRefreshApi {
    /**
     * Also sends the x-authenticator-do-not-retry header, set to true unless the caller passes
     * another value.
     */
    @FormUrlEncoded
    @POST("/token")
    suspend fun fetchRefresh(
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Header(value = "x-authenticator-do-not-retry") ignoreInAuthenticator: String = "true",
    ): RepositoryResult<OidcTokenResponseImpl>
}
