/*
 * Exchanges an OIDC authorization code and its PKCE code verifier for tokens through a
 * form-encoded POST.
 */
package nl.pellatix.remote.api

import nl.pellatix.data.datamodel.OidcTokenResponseImpl
import nl.pellatix.domain.RepositoryResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OidcTokenExchangeApi {
    /**
     * The leading slash resolves /token against the root of the base URL's host, which drops any
     * base path.
     */
    @FormUrlEncoded
    @POST("/token")
    suspend fun fetchToken(
        @Field("client_id") clientId: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("code") authorizationCode: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String = "authorization_code",
    ): RepositoryResult<OidcTokenResponseImpl>
}
