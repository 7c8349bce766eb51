/*
 * Runs a PKCE authorization-code login against an OIDC provider and keeps the resulting tokens in
 * SharedPreferences. A login starts with initializeAndCreateLoginUrl, which stores a fresh code
 * verifier and the redirect URL; exchangeCodeFromDeeplink later reads both back, trades the
 * returned code for tokens and removes them. refreshToken replaces the stored tokens, while a 4xx
 * UnexpectedResponse on refresh, a missing refresh token or requestRetryFailed log the user out.
 * Cached user info is cleared whenever tokens change, and observers are notified after every token
 * change or logout.
 */
package nl.pellatix.edition.repositories.authorisation

import android.content.SharedPreferences

import androidx.core.content.edit

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.Lazy

import java.security.SecureRandom

import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.common.observer.Observable
import nl.pellatix.common.observer.ObservableBase
import nl.pellatix.data.datamodel.OidcTokenResponseImpl
import nl.pellatix.data.datamodel.OidcUserInfoResponse
import nl.pellatix.edition.repositories.RepositoryException
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesAccessTokenRepository
import nl.pellatix.remote.api.OidcTokenExchangeApi
import nl.pellatix.remote.api.OidcTokenRefreshApi
import nl.pellatix.remote.api.OidcUserInfoApi

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class OidcRepositoryImpl(
    private val _oidcCodeExchangeDataSource: Lazy<OidcTokenExchangeApi>,
    private val _oidcCodeRefreshDataSource: Lazy<OidcTokenRefreshApi>,
    private val _oidcUserInfoDataSource: Lazy<OidcUserInfoApi>,
    private val localUserInfoDataSource: LocalUserInfoDataSource,
    private val prefs: SharedPreferences,
    private val pkceVerifier: PkceVerifier,
    private val legacyAccessTokenRepo: SelectivesAccessTokenRepository,
    private val clientId: String,
    private val pipBaseUrl: String,
    private val observable: ObservableBase = ObservableBase(),
) : OidcRepository,
    OidcRepositoryDebug,
    Observable by observable {
    private fun notifyObservers() = observable.notifyObservers()

    /**
     * Dagger's Lazy creates each API on its first get() and reuses it afterwards, so the network
     * clients are only built once a call is actually made.
     */
    private val oidcCodeExchangeDataSource get() = _oidcCodeExchangeDataSource.get()
    private val oidcCodeRefreshDataSource get() = _oidcCodeRefreshDataSource.get()
    private val oidcUserInfoDataSource get() = _oidcUserInfoDataSource.get()
    /**
     * One shared generator supplies the randomness for every code verifier.
     */
    private val secureRandom = SecureRandom()

    override suspend fun exchangeCodeFromDeeplink(deeplink: String): RepositoryResult<Unit> {
        // The custom scheme is swapped so the deeplink can be parsed as an HTTP URL
        val correctedDeeplink = deeplink.replaceFirst("oauth://", "https://")
        // A deeplink without a code parameter throws instead of returning a failed
        // RepositoryResult.
        val code = correctedDeeplink
            .toHttpUrl()
            .queryParameter("code") ?: throw IllegalStateException("code was not found: $deeplink")
        // Both values are written only by setupCodeVerifier, so calling this without a preceding
        // login URL throws here.
        val redirectUrl = prefs.getString(KEY_REDIRECT_URL.toString(), null)
            ?: throw IllegalStateException("Redirect url was not set")
        val codeVerifier = prefs.getString(KEY_CODE_VERIFIER.toString(), null)
            ?: throw IllegalStateException("Code verifier was not set")

        val result = oidcCodeExchangeDataSource.fetchToken(
            clientId = clientId,
            codeVerifier = codeVerifier,
            authorizationCode = code,
            redirectUri = redirectUrl,
        )
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "Received result: $result", null, TolbaakenLogLevel.Debug)
        }
        // The pending verifier and redirect are removed on success, so replaying the same deeplink
        // fails at the lookups above. Tokens are written before updateUserInfo because getUserInfo
        // returns the empty response while no access token is stored.
        return result.mapResultSuspend { oidcTokenResponse: OidcTokenResponseImpl ->
            prefs.edit {
                remove(KEY_REDIRECT_URL)
                remove(KEY_CODE_VERIFIER)
                putString(KEY_REFRESH_TOKEN, oidcTokenResponse.refreshToken)
                putString(KEY_ACCESS_TOKEN, oidcTokenResponse.accessToken)
            }
            updateUserInfo()
            notifyObservers()
        }
    }

    /**
     * Removing every key makes accessToken null, so isLoggedIn turns false before observers are
     * notified.
     */
    private fun internalLogout() {
        prefs.edit {
            remove(KEY_REDIRECT_URL)
            remove(KEY_CODE_VERIFIER)
            remove(KEY_REFRESH_TOKEN)
            remove(KEY_ACCESS_TOKEN)
        }
        localUserInfoDataSource.clear()
        notifyObservers()
    }

    private fun setupCodeVerifier(redirectUrl: String): String {
        // Each new login URL overwrites any earlier pending verifier, so only the most recently
        // created URL can complete the exchange.
        val codeVerifier = pkceVerifier.generateRandomCodeVerifier(secureRandom, 96)
        prefs.edit {
            putString(KEY_CODE_VERIFIER, codeVerifier)
            putString(KEY_REDIRECT_URL, redirectUrl)
        }
        return codeVerifier
    }

    /**
     * Logged-in state depends solely on whether this key is present.
     */
    override val accessToken: String?
        get() = prefs.getString(KEY_ACCESS_TOKEN, null)

    private fun createLoginUrl(redirectUrl: String, vararg extraQueryParams: Pair<String, String>): LoginUrl {
        val codeVerifier = setupCodeVerifier(redirectUrl)
        val method = pkceVerifier.codeVerifierChallengeMethod
        val challenge = pkceVerifier.deriveCodeVerifierChallenge(codeVerifier)
        // The extra parameters are appended before the fixed ones; addQueryParameter appends
        // rather than replaces, so an extra pair reusing a fixed name would appear twice. The
        // challenge is derived from the verifier just stored, so the later exchange can prove
        // possession of it.
        return "$pipBaseUrl/authorize"
            .toHttpUrl()
            .newBuilder()
            .apply {
                extraQueryParams.forEach { (k, v) -> addQueryParameter(k, v) }
            }
            .addQueryParameter("client_id", clientId)
            .addQueryParameter("code_challenge", challenge)
            .addQueryParameter("code_challenge_method", method)
            .addQueryParameter("redirect_uri", redirectUrl)
            .addQueryParameter("response_type", "code")
            .addQueryParameter("scope", "openid email")
            .addQueryParameter("prompt", "select_account")
            .addQueryParameter("appearance", if (isDarkModeEnabled()) "DARK" else "LIGHT")
            .build()
            .let { LoginUrl(it) }
    }

    override fun initializeAndCreateLoginUrl(redirectUrl: String): HttpUrl {
        return createLoginUrl(redirectUrl).httpUrl
    }

    override fun requestRetryFailed() {
        internalLogout()
    }

    override suspend fun refreshToken(): RepositoryResult<Unit> {
        // Without a refresh token the user is logged out and a failure is returned without any
        // network call.
        val localRefreshToken = prefs.getString(KEY_REFRESH_TOKEN, null) ?: run {
            internalLogout()
            return RepositoryResult.ofException(IllegalStateException("No refreshToken present"))
        }
        return oidcCodeRefreshDataSource.fetchRefresh(
            clientId = clientId,
            refreshToken = localRefreshToken,
        ).mapResult {
            prefs.edit {
                putString(KEY_REFRESH_TOKEN, it.refreshToken)
                putString(KEY_ACCESS_TOKEN, it.accessToken)
            }
            notifyObservers()
        }.also {
            // transform yields the error, or null on success. A 401 UnexpectedResponse logs out; a
            // 500 or any other exception keeps the stored tokens so a later refresh can retry; a
            // success reloads user info.
            val exception = it.transform { _, error -> error }
            if (exception is RepositoryException.UnexpectedResponse && exception.responseCode in 400..499) {
                internalLogout()
            } else if (exception == null) {
                updateUserInfo()
            }
        }
    }

    /**
     * Clearing first forces loadOnce to fetch again with the new access token.
     */
    private suspend fun updateUserInfo() {
        localUserInfoDataSource.clear()
        getUserInfo()
    }

    /**
     * When no access token is stored, no request is made; a null from loadOnce also falls back to
     * the empty response.
     */
    suspend fun getUserInfo(): OidcUserInfoResponse =
        if (accessToken == null) {
            OidcUserInfoResponse.empty
        } else {
            localUserInfoDataSource.loadOnce {
                oidcUserInfoDataSource.fetchUserInfo().mapResult<OidcUserInfoResponse?> { it }
            } ?: OidcUserInfoResponse.empty
        }

    override val userIdForTracking: String
        get() = when {
            // Logged-out users get an empty tracking id rather than a stale cached one.
            accessToken == null -> ""
            else -> localUserInfoDataSource.userIdForTracking
        }

    override fun logout() {
        internalLogout()
    }

    override fun isLoggedIn(): Boolean {
        return accessToken != null
    }

    /**
     * When logged out, both getters return the fields of the empty response.
     */
    override suspend fun getUserId(): String {
        return getUserInfo().userId
    }

    override suspend fun getEmail(): String {
        return getUserInfo().userEmailAddress
    }

    companion object {
        /**
         * Every key is read and written through the injected prefs, and internalLogout removes all
         * four together.
         */
        private const val KEY_CODE_VERIFIER = "s.oauth_v2._code_verifier"
        private const val KEY_REDIRECT_URL = "s.oauth_v2._redirect_url"
        private const val KEY_REFRESH_TOKEN = "s.oauth_v2._refresh_token"
        private const val KEY_ACCESS_TOKEN = "s.oauth_v2._access_token"
    }
}
