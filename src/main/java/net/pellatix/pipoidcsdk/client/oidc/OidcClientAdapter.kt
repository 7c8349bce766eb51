/*
 * Declares the OIDC server calls for Retrofit: an authorize without interaction, a logout, the
 * authorization-code and refresh-token grants on the shared token endpoint, and a session check.
 * Fixed query and form values live in the paths and in default parameters, so callers pass only
 * the values that change per request. For checkSessions, Retrofit repeats session_id once for each
 * id in the list.
 */
package net.pellatix.pipoidcsdk.client.oidc

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The OIDC server's endpoints, relative to the base URL given to [OidcRestClient].
 */
internal interface OidcClientAdapter {

    /** Authorize without interaction (prompt=none); answers with a redirect to the callback URI. */
    @GET("authorize?response_type=code&scope=openid&prompt=none&code_challenge_method=S256")
    fun noInteractionLogin(
        @Query("client_id") clientId: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("sdk_login_type") loginType: String,
        @Query("session_id") sessionId: String?,
        @QueryMap additionalQueryParameters: Map<String, String>,
        @HeaderMap additionalHeaders: Map<String, String>,
    ): Call<ResponseBody>

    /**
     * The Authorization header value is sent as given, so the caller adds any scheme prefix.
     */
    @POST("logout")
    fun logout(@Header("Authorization") authorization: String): Call<ResponseBody>

    /**
     * Sent form-encoded with grant_type defaulting to authorization_code; under PKCE the
     * code_verifier must match the challenge sent on authorize.
     */
    @FormUrlEncoded
    @POST("token")
    fun exchangeCodeForTokens(
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String = "authorization_code",
    ): Call<CodeExchangeResponse.Success>

    /**
     * Same token endpoint with the refresh_token grant; only client_id and the refresh token vary.
     */
    @FormUrlEncoded
    @POST("token")
    fun refreshTokens(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String = "refresh_token",
    ): Call<RefreshResponse.Success>

    /** Answers with the ids among [sessionIds] that are still active. */
    @GET("sessions/check")
    fun checkSessions(
        @Query("client_id") clientId: String,
        @Query("session_id") sessionIds: List<String>,
    ): Call<List<String>>
}
