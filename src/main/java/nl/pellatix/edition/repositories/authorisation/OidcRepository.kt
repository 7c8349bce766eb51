package nl.pellatix.edition.repositories.authorisation

import kotlin.Unit
import nl.pellatix.common.observer.Observable
import nl.pellatix.domain.RepositoryResult
import okhttp3.HttpUrl

/**
 * Also an Observable; which changes are published to observers is left to implementations.
 */
interface OidcRepository : Observable {
    /**
     * Builds the request url to be loaded in a web view to prompt the user to log in to their
     * account via the OpenID Connect server.
     *
     * @param redirectUrl The URL the user should be redirected to after authenticating successfully.
     */
    fun initializeAndCreateLoginUrl(redirectUrl: String): HttpUrl

    /**
     * Indicates whether [getAccessToken] is able to return a valid token.
     */
    fun isLoggedIn(): Boolean

    /**
     * Exchanges the code from a deeplink.
     */
    suspend fun exchangeCodeFromDeeplink(deeplink: String): RepositoryResult<Unit>

    /**
     * If needed: exchanges authorization and refresh tokens for a new access token. If the refresh
     * token has expired, the OpenID Connect repository instance will no longer be "logged in" (i.e.,
     * [isLoggedIn] will subsequently return `false`).
     */
    suspend fun refreshToken(): RepositoryResult<Unit>

    fun requestRetryFailed()

    /**
     * Not suspending and returns nothing, so callers get no success or failure signal from logging
     * out.
     */
    fun logout()

    /**
     * Nullable, so every caller must handle having no token.
     */
    val accessToken: String?

    /**
     * Returns the users email address linked to the userId
     */
    suspend fun getEmail() : String?

    /**
     * Returns the unique userId that is related to the authenticated user
     */
    suspend fun getUserId() : String?

    /**
     * Returns userId if authenticated, otherwise a fake string is returned
     */
    val userIdForTracking: String
}
