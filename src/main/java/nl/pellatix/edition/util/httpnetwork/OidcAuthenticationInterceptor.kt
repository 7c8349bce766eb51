package nl.pellatix.edition.util.httpnetwork

import kotlinx.coroutines.runBlocking
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.network.AuthType
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.locks.ReentrantLock

/**
 * Interceptor that handles authentication headers for HTTP requests based on the AuthType
 */
class OidcAuthenticationInterceptor(
    private val authType: AuthType,
    private val basicAuthHelper: BasicAuthHelper,
    private val getAccessTokenUseCase: GetAccessTokenUseCase
    ) : Interceptor{

    override fun intercept(chain: Interceptor.Chain): Response {
        // Any other auth type skips both the token lookup and Basic auth.
        val shouldAddBearerToken = authType == AuthType.BearerOnly || authType == AuthType.BearerWithBasicFallback

        // Prepare the original request according to the authentication type
        var request: Request = chain.request()
        if (shouldAddBearerToken) {
            // runBlocking holds the OkHttp calling thread until the token use case returns,
            // because intercept must return synchronously.
            val accessToken = runBlocking { getAccessTokenUseCase() }
            // With a null token, BearerOnly sends the request without credentials, while
            // BearerWithBasicFallback attaches Basic credentials instead.
            request = if (accessToken != null) {
                // Add Bearer token if available
                addBearerToken(request, accessToken)
            } else {
                // If no Bearer token but we're in BearerWithBasicFallback mode, try Basic Auth
                basicAuthHelper.updateRequestWithBasicAuth(authType, request)
            }
        }

        return chain.proceed(request)
    }

    companion object {
        private val lock = ReentrantLock()
    }
}

/**
 * header() replaces any Authorization value the caller had already set.
 */
fun addBearerToken(request: Request, accessToken: String) =
    request.newBuilder()
        .header("Authorization", "Bearer $accessToken")
        .build()
