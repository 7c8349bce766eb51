/*
 * Wraps an OIDC backend in blocking Retrofit calls. Each public method runs one request with
 * execute() on the calling thread and turns the HTTP result or a caught exception into a sealed
 * response type, or for checkSessions into a plain list. All calls share one OkHttpClient, whose
 * interceptor appends query parameters to every URL and whose cookie jar carries cookies only
 * between paths ending in "sso". nonInteractiveLogin clears that jar first and yields an
 * authorization code. exchangeCodeForTokens trades that code, together with its code verifier, for
 * tokens, and refreshTokens renews them later.
 */
package net.pellatix.pipoidcsdk.client.oidc

import android.net.Uri
import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import net.pellatix.pipoidcsdk.LOG_TAG
import net.pellatix.pipoidcsdk.PipParameters
import net.pellatix.pipoidcsdk.model.CallbackUri
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * readTimeout is in seconds and defaults to 10. baseUrl goes straight to Retrofit, which rejects a
 * base URL that does not end in "/".
 */
@Suppress("LongParameterList")
internal class OidcRestClient(
    baseUrl: String,
    private val clientId: String,
    appVersion: String?,
    readTimeout: Long = 10,
) {
    private val oidcErrorResponseMapper: JsonAdapter<OidcErrorResponse> = Moshi.Builder().build().adapter(
        OidcErrorResponse::class.java
    )
    /**
     * Decodes non-2xx refresh bodies; refreshTokens uses the parsed error field to choose the
     * failure subtype.
     */
    private val tokenRefreshErrorMapper: JsonAdapter<TokenRefreshErrorResponse> = Moshi.Builder().build().adapter(TokenRefreshErrorResponse::class.java)

    /**
     * One jar lives as long as this client, so sso cookies carry across calls until
     * nonInteractiveLogin clears them.
     */
    private val ticketCookieJar = TicketCookieJar()

    /**
     * retryOnConnectionFailure(false) makes a dropped connection surface as an IOException instead
     * of a silent resend.
     */
    private val httpClient = OkHttpClient.Builder()
        .followRedirects(true)
        .cookieJar(ticketCookieJar)
        .readTimeout(readTimeout, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val urlBuilder = chain.request().url.newBuilder()
                .addQueryParameter("sdkVersion", "6.8.2")

            // A null or blank version adds no parameter, so appVersion "" leaves only sdkVersion
            // appended.
            if (!appVersion.isNullOrBlank()) {
                urlBuilder.addQueryParameter("app-version", appVersion)
            }

            val url = urlBuilder.build()

            // Rebuilding from the original request keeps its method, headers and body; only the
            // URL changes.
            val request = chain.request().newBuilder()
                .url(url)
                .build()
            chain.proceed(request)
        }
        .retryOnConnectionFailure(false)
        .build()

    /**
     * asLenient lets the converter accept JSON that a strict parse would reject.
     */
    private val oidcClientAdapter = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create().asLenient())
        .client(httpClient)
        .build()
        .create(OidcClientAdapter::class.java)

    @Suppress("TooGenericExceptionCaught", "ReturnCount")
    fun nonInteractiveLogin(
        codeChallenge: String,
        additionalQueryParameters: HashMap<String, String>,
        additionalHeaders: HashMap<String, String>,
        callbackUri: CallbackUri,
        sdkLoginType: PipParameters.SdkLoginType,
        sessionId: String?
    ): NoInteractionLoginResponse {
        // Clearing first keeps sso cookies from an earlier attempt out of this login.
        ticketCookieJar.clearCookies()

        return try {
            val noInteractionLoginCall = oidcClientAdapter.noInteractionLogin(
                clientId = clientId,
                codeChallenge = codeChallenge,
                redirectUri = callbackUri.toString(),
                loginType = sdkLoginType.name,
                sessionId = sessionId,
                additionalQueryParameters = additionalQueryParameters,
                additionalHeaders = additionalHeaders,
            ).execute()

            // Location is set when the redirect chain stops at a URL OkHttp does not follow, such
            // as a custom-scheme callback; otherwise the final request URL, where followed
            // redirects ended, is parsed instead.
            val location = noInteractionLoginCall.headers()["Location"]
            val nativeLoginResult = Uri.parse(location ?: noInteractionLoginCall.raw().request.url.toString())

            // Accepts a 2xx final response or a 3xx whose target starts with the callback URI. For
            // example, a 302 to the callback with ?code=abc passes, while a 302 elsewhere falls to
            // the last else branch.
            if (noInteractionLoginCall.isSuccessful || (noInteractionLoginCall.raw().isRedirect && nativeLoginResult.toString().startsWith(callbackUri.toString()))) {
                val queryParameters = nativeLoginResult.queryParameterNames
                // A code wins even if error parameters are also present. An error without
                // error_description is not mapped and ends as UnknownException.
                if (queryParameters.contains("code")) {
                    NoInteractionLoginResponse.Success(nativeLoginResult.getQueryParameter("code")!!)
                } else if (queryParameters.containsAll(listOf("error", "error_description"))) {
                    val error = nativeLoginResult.getQueryParameter("error")!!
                    val errorDescription = nativeLoginResult.getQueryParameter("error_description")!!
                    mapErrorTypeToNoSessionException(error, errorDescription)
                } else {
                    NoInteractionLoginResponse.Failure.UnknownException("Response is not successful, failing: ${noInteractionLoginCall.errorBody()?.string()}", null)
                }
            } else {
                NoInteractionLoginResponse.Failure.UnknownException("Response is not successful, failing: ${noInteractionLoginCall.errorBody()?.string()}", null)
            }
        } catch (ioException: IOException) {
            // IOException covers connect failures, read timeouts and dropped connections. It is
            // caught before the generic Exception so that it maps to NetworkFailure.
            NoInteractionLoginResponse.Failure.NetworkFailure(ioException)
        } catch (e: Exception) {
            // Any other exception is logged and returned with its cause kept, so no failure
            // escapes to the caller as a throw.
            Log.w(LOG_TAG, "Exception when performing non interactive nativeLogin: ${e.message}", e)
            NoInteractionLoginResponse.Failure.UnknownException("Exception when performing non interactive login: ${e.message}", e)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun logout(accessToken: String): LogoutResponse = try {
        // The adapter gets "Bearer " plus the token. Any 2xx counts as logged out; otherwise the
        // HTTP status message becomes the failure text.
        val executed = oidcClientAdapter.logout("Bearer $accessToken").execute()
        if (executed.isSuccessful) {
            LogoutResponse.Success()
        } else {
            LogoutResponse.Failure.UnknownException(executed.message(), null)
        }
    } catch (ioException: IOException) {
        LogoutResponse.Failure.NetworkFailure(ioException)
    } catch (e: Exception) {
        Log.w(LOG_TAG, "Exception when performing backend logout: ${e.message}", e)
        LogoutResponse.Failure.UnknownException("Exception when performing backend logout: ${e.message}", e)
    }

    @Suppress("TooGenericExceptionCaught")
    fun exchangeCodeForTokens(
        code: String,
        codeVerifier: String,
        redirectUri: String,
    ): CodeExchangeResponse {
        return try {
            val request =
                oidcClientAdapter.exchangeCodeForTokens(code, codeVerifier, clientId, redirectUri)
            val response = request.execute()
            if (response.isSuccessful) {
                // The cast expects the converter to have produced CodeExchangeResponse.Success,
                // and a failing cast is caught below as UnknownException. A 2xx with no body gives
                // UnknownException directly.
                response.body()?.let { it as CodeExchangeResponse.Success } ?: CodeExchangeResponse.Failure.UnknownException(
                    "Successful token call has no body",
                    null
                )
            } else {
                CodeExchangeResponse.Failure.UnknownException(
                    "Exception when calling token endpoint: ${response.errorBody()?.string()}",
                    null
                )
            }
        } catch (ioException: IOException) {
            CodeExchangeResponse.Failure.NetworkFailure(ioException)
        } catch (e: Exception) {
            Log.w(LOG_TAG, "Exception when performing non interactive nativeLogin token exchange: ${e.message}", e)
            CodeExchangeResponse.Failure.UnknownException("Exception when performing non interactive nativeLogin token exchange: ${e.message}", e)
        }
    }

    @Suppress("TooGenericExceptionCaught", "LongMethod")
    fun refreshTokens(refreshToken: String): RefreshResponse {
        var responseErrorBody: String? = null
        return try {
            val request = oidcClientAdapter.refreshTokens(refreshToken, clientId)
            val response = request.execute()
            if (response.isSuccessful) {
                response.body()?.let { it as RefreshResponse.Success }
                    ?: RefreshResponse.Failure.UnknownException(
                        "Successful token call has no body",
                        null
                    )
            } else {
                // string() consumes the body stream, so it is read once here and reused for
                // parsing.
                responseErrorBody = response.errorBody()?.string()
                // A null error body gets a locally built TokenRefreshErrorResponse instead of a
                // parse. A body that fails to parse is logged and rethrown, and the outer catch
                // then turns it into UnknownException.
                val responseError: TokenRefreshErrorResponse? = try {
                    if (responseErrorBody != null) {
                        tokenRefreshErrorMapper.fromJson(responseErrorBody)
                    } else {
                        TokenRefreshErrorResponse("Unknown error: Empty errorBody")
                    }
                } catch (e: Exception) {
                    Log.e(LOG_TAG, "Can't parse errorBody of token call.", e)
                    throw e
                }
                // A null from fromJson, as for a JSON literal null body, or an unlisted code
                // becomes UnknownException carrying the whole parsed object. For example,
                // {"error":"invalid_grant"} yields InvalidGrantException.
                when (responseError?.error) {
                    "invalid_grant" -> RefreshResponse.Failure.InvalidGrantException(responseError.toString())
                    "invalid_request" -> RefreshResponse.Failure.InvalidRequestException(responseError.toString())
                    "invalid_client" -> RefreshResponse.Failure.InvalidClientException(responseError.toString())
                    "unauthorized_client" -> RefreshResponse.Failure.UnauthorizedClientException(responseError.toString())
                    else -> RefreshResponse.Failure.UnknownException("Exception when calling token endpoint: $responseError", null)
                }
            }
        } catch (ioException: IOException) {
            RefreshResponse.Failure.NetworkFailure(ioException)
        } catch (e: Exception) {
            Log.w(LOG_TAG, "Exception when performing token refresh: ${e.message}", e)
            RefreshResponse.Failure.UnknownException("Exception when performing token refresh: ${e.message}", e)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun checkSessions(sessionIds: List<String>): List<String> {
        return try {
            // The client id and all given session ids go in one request; on a 2xx the body
            // replaces the list.
            val response = oidcClientAdapter.checkSessions(clientId, sessionIds).execute()

            if (response.isSuccessful) {
                // A 2xx with no body, a non-2xx status and every caught exception all return the
                // input list unchanged.
                response.body() ?: sessionIds
            } else {
                sessionIds
            }
        } catch (e: JsonDataException) {
            sessionIds
        } catch (e: IOException) {
            sessionIds
        } catch (e: Exception) {
            Log.w(LOG_TAG, "Exception when performing check session: ${e.message}", e)
            sessionIds
        }
    }

    /**
     * Keeps cookies only for requests whose path ends in "sso".
     */
    private class TicketCookieJar : CookieJar {
        /**
         * Null until the first sso response is saved. clearCookies sets an empty list, and
         * loadForRequest sends nothing in either case.
         */
        private var cookies: MutableList<Cookie>? = null

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // Each sso response replaces the whole stored list with a copy, dropping cookies from
            // earlier sso responses; responses on other paths are ignored.
            if (url.encodedPath.endsWith("sso")) {
                this.cookies = ArrayList(cookies)
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // Stored cookies are returned for any host whose path ends in "sso", with no check of
            // cookie domain, path or expiry.
            return if (url.encodedPath.endsWith("sso") && cookies != null) {
                cookies!!
            } else {
                emptyList()
            }
        }

        fun clearCookies() {
            this.cookies = ArrayList()
        }
    }

    /**
     * The three no-session error codes map to NoSessionException and any other code to
     * UnknownException. Both take the description, which the caller has already confirmed is
     * present.
     */
    private fun mapErrorTypeToNoSessionException(error: String?, errorDescription: String?) = when (error) {
        "login_required",
        "interaction_required",
        "account_selection_required",
        -> {
            NoInteractionLoginResponse.Failure.NoSessionException(errorDescription!!)
        }
        else -> {
            NoInteractionLoginResponse.Failure.UnknownException(errorDescription!!, null)
        }
    }
}
