/*
 * Keeps one client id's OIDC tokens usable. It reads them from PipOidcTokensStorageRepository and
 * checks each token's state through JwtTokenParser, refreshing expired tokens, logging in without
 * user interaction through a PKCE authorization code flow, or logging out. getValidTokens and
 * getValidSessionInfo either refresh through refreshTokens or, when the store is empty, migrate
 * from the old client id's store through nonInteractiveLogin and exchangeCodeForTokens. The token
 * repository is the shared state: refresh and code exchange write to it, while logout, invalid
 * tokens and rejected refresh grants clear it. Refresh attempts are gated by
 * RefreshBackoffManager, and every REST client outcome is mapped onto this layer's own result
 * types.
 */
package net.pellatix.pipoidcsdk.service.oidc

import android.util.Log
import net.pellatix.pipoidcsdk.PipParameters.SdkLoginType
import net.pellatix.pipoidcsdk.client.oidc.CodeExchangeResponse
import net.pellatix.pipoidcsdk.client.oidc.LogoutResponse
import net.pellatix.pipoidcsdk.client.oidc.NoInteractionLoginResponse
import net.pellatix.pipoidcsdk.client.oidc.OidcRestClient
import net.pellatix.pipoidcsdk.client.oidc.RefreshResponse
import net.pellatix.pipoidcsdk.client.ooas.GetAccountInfoResult
import net.pellatix.pipoidcsdk.client.ooas.OoasClient
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.PkceData
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.repository.PipOidcTokensStorageRepository
import net.pellatix.pipoidcsdk.repository.RefreshBackoffManager
import net.pellatix.pipoidcsdk.repository.RefreshBackoffResult
import net.pellatix.pipoidcsdk.service.AnalyticsService
import net.pellatix.pipoidcsdk.service.JwtTokenParser
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.TokenState
import java.io.IOException
import java.util.Date
import java.util.HashMap

/**
 * A null oldClientIdPipOidcTokensStorageRepository turns off migration, so an empty current store
 * then simply means no tokens. The service holds no state of its own between calls; everything
 * lasting lives in the two token repositories, the SSO session service and the two backoff
 * managers.
 */
internal class OidcService(
    @JvmField val clientId: String,
    @JvmField val oidcClient: OidcRestClient,
    @JvmField val ssoSessionService: SsoSessionService,
    @JvmField val ssoBackoffManager: SsoBackoffManager,
    @JvmField val analyticsService: AnalyticsService,
    @JvmField val pipOidcTokensStorageRepository: PipOidcTokensStorageRepository,
    @JvmField val refreshBackoffManager: RefreshBackoffManager,
    @JvmField val jwtTokenParser: JwtTokenParser = JwtTokenParser(),
    @JvmField val oldClientIdPipOidcTokensStorageRepository: PipOidcTokensStorageRepository?,
) {
    /**
     * With nothing stored, it answers NotLoggedIn without any network call. Otherwise it logs out
     * with the stored access token.
     */
    fun logout(): LogoutResult {
        val pipOidcTokens = pipOidcTokensStorageRepository.load()
        return if (pipOidcTokens == null) {
            LogoutResult.Success.NotLoggedIn
        } else {
            callLogout(pipOidcTokens.accessToken)
        }
    }

    /**
     * Local cleanup happens only after the server confirms the logout. On either failure, the
     * stored tokens and SSO session stay in place, so a later call can send the same access token
     * again.
     */
    fun callLogout(accessToken: String): LogoutResult {
        return when (val logoutResponse = oidcClient.logout(accessToken = accessToken)) {
            is LogoutResponse.Success -> {
                pipOidcTokensStorageRepository.clear()
                // Removal is keyed by the access token passed in, so it still works after the
                // repository was cleared on the line above.
                ssoSessionService.removeSsoSessionForToken(accessToken)
                LogoutResult.Success.Ok
            }

            is LogoutResponse.Failure.NetworkFailure -> LogoutResult.Failure.NetworkFailure(logoutResponse.exception)
            is LogoutResponse.Failure.UnknownException -> LogoutResult.Failure.UnknownException(
                logoutResponse.message,
                logoutResponse.exception
            )
        }
    }

    /**
     * Both stored tokens are classified independently and the worst state decides the outcome. For
     * example, access EXPIRED with userinfo VALID triggers a refresh, while access EXPIRED with
     * userinfo INVALID clears the store and returns NoValidTokens without any refresh. Only when
     * neither token is INVALID or EXPIRED are the stored tokens returned as they are.
     */
    fun getValidTokens(): TokensResult {
        return when (val persistedPipOidcTokens = pipOidcTokensStorageRepository.load()) {
            null -> {
                // The migration returns null when there is no old repository or it holds nothing,
                // and that case becomes NoValidTokens.
                migrateToNewClientIdIfOldClientIdHasTokens() ?: TokensResult.Failure.NoValidTokens()
            }

            else -> {
                val accessTokenState = jwtTokenParser.getSignedTokenState(persistedPipOidcTokens.accessToken)
                val userinfoTokenState = jwtTokenParser.getSignedTokenState(persistedPipOidcTokens.userinfoToken)

                when {
                    // This branch comes before the EXPIRED check, so one INVALID token discards
                    // the whole stored set even if the other token could still be refreshed.
                    accessTokenState == TokenState.INVALID ||
                            userinfoTokenState == TokenState.INVALID -> {
                        Log.e(
                            "PIPOIDC_MODULE",
                            "Invalid access token in storage. Clearing all token and returning no Valid access token."
                        )
                        pipOidcTokensStorageRepository.clear()
                        TokensResult.Failure.NoValidTokens()
                    }

                    accessTokenState == TokenState.EXPIRED ||
                            userinfoTokenState == TokenState.EXPIRED -> {
                        // On success, refreshTokens has already persisted the new tokens. It can
                        // also refuse without a network call while a refresh backoff is active.
                        when (val refreshResult = refreshTokens(refreshToken = persistedPipOidcTokens.refreshToken)) {
                            is RefreshResult.Success -> TokensResult.Success(
                                accessToken = refreshResult.accessToken,
                                userinfoToken = refreshResult.userinfoToken
                            )

                            is RefreshResult.Failure.RateLimitExceeded ->
                                TokensResult.Failure.RateLimitExceeded(refreshResult.backoffUntil)

                            is RefreshResult.Failure.InvalidGrantException -> TokensResult.Failure.NoValidTokens()
                            is RefreshResult.Failure.NetworkFailure -> {
                                // The stale stored pair is returned with the failure, so the
                                // caller still holds the last known tokens while the network is
                                // down.
                                TokensResult.Failure.NetworkFailure(
                                    accessToken = persistedPipOidcTokens.accessToken,
                                    userinfoToken = persistedPipOidcTokens.userinfoToken,
                                    refreshResult.exception
                                )
                            }

                            is RefreshResult.Failure.InvalidClientException,
                            is RefreshResult.Failure.InvalidRequestException,
                            is RefreshResult.Failure.UnauthorizedClientException,
                            is RefreshResult.Failure.UnknownException,
                            -> {
                                // These refresh failures leave the store untouched and, like the
                                // network case, carry the stale pair together with the refresh
                                // error.
                                TokensResult.Failure.UnknownException(
                                    accessToken = persistedPipOidcTokens.accessToken,
                                    userinfoToken = persistedPipOidcTokens.userinfoToken,
                                    refreshResult.message,
                                    refreshResult.exception
                                )
                            }
                        }
                    }

                    else -> {
                        TokensResult.Success(persistedPipOidcTokens.accessToken, persistedPipOidcTokens.userinfoToken)
                    }
                }
            }
        }
    }

    /**
     * Failures that say the old session cannot be used (no session, failed code exchange) clear
     * the old store, just as success does. Network and unknown login failures keep it, so the next
     * getValidTokens call tries the migration again. Every failure result carries the old client's
     * tokens, because the new store is still empty.
     */
    fun migrateToNewClientIdIfOldClientIdHasTokens(): TokensResult? {
        // When the current repository is empty but the previous client id still has tokens, its
        // session id and email are used for a CLIENT_CHANGE non-interactive login. A successful
        // login persists the new tokens through exchangeCodeForTokens. On success this block
        // returns the newly issued pair.
        return oldClientIdPipOidcTokensStorageRepository?.load()?.let { persistedPipOidcTokens ->
            val nonInteractiveLoginResult = nonInteractiveLogin(
                sdkLoginType = SdkLoginType.CLIENT_CHANGE,
                additionalQueryParameters = hashMapOf(),
                additionalHeaders = hashMapOf(),
                session = PipSession(
                    sessionId = jwtTokenParser.getSessionIdFromToken(persistedPipOidcTokens.accessToken),
                    email = jwtTokenParser.getEmailFromToken(persistedPipOidcTokens.userinfoToken),
                ),
            )
            when (nonInteractiveLoginResult) {
                is NonInteractiveLoginResult.Success -> {
                    // After this, later calls find the tokens that exchangeCodeForTokens wrote to
                    // the current repository and never reach the migration again.
                    oldClientIdPipOidcTokensStorageRepository.clear()
                    TokensResult.Success(
                        accessToken = nonInteractiveLoginResult.accessToken,
                        userinfoToken = nonInteractiveLoginResult.userinfoToken
                    )
                }
                is NonInteractiveLoginResult.Failure.NoSessionException -> {
                    oldClientIdPipOidcTokensStorageRepository.clear()
                    TokensResult.Failure.NoValidTokens()
                }
                is NonInteractiveLoginResult.Failure.TokenExchangeFailedException -> {
                    oldClientIdPipOidcTokensStorageRepository.clear()
                    TokensResult.Failure.UnknownException(
                        accessToken = persistedPipOidcTokens.accessToken,
                        userinfoToken = persistedPipOidcTokens.userinfoToken,
                        message = nonInteractiveLoginResult.message,
                        exception = nonInteractiveLoginResult.exception
                    )
                }
                is NonInteractiveLoginResult.Failure.NetworkFailure -> {
                    // The old store is left in place here so that a later call can retry the
                    // migration once the network is back.
                    TokensResult.Failure.NetworkFailure(
                        accessToken = persistedPipOidcTokens.accessToken,
                        userinfoToken = persistedPipOidcTokens.userinfoToken,
                        exception = nonInteractiveLoginResult.exception
                    )
                }
                is NonInteractiveLoginResult.Failure.UnknownException -> {
                    TokensResult.Failure.UnknownException(
                        accessToken = persistedPipOidcTokens.accessToken,
                        userinfoToken = persistedPipOidcTokens.userinfoToken,
                        message = nonInteractiveLoginResult.message,
                        exception = nonInteractiveLoginResult.exception
                    )
                }
            }
        }
    }

    /**
     * Works only from local storage, with no refresh, migration or network call. Unlike
     * getValidTokens, it checks just the access token, so a valid access token with an expired
     * userinfo token is still reported as Valid.
     */
    fun getAccessTokenState(): AccessTokenState {

        val persistedPipOidcTokens = pipOidcTokensStorageRepository.load()
            ?: return oldClientIdPipOidcTokensStorageRepository?.load()?.let {
                AccessTokenState.Expired(
                    expiredSince = Date(),
                    lastKnowUserinfo = jwtTokenParser.parseUserinfoToken(it.userinfoToken)
                )
            } ?: AccessTokenState.NoAccessToken

        return when (jwtTokenParser.getSignedTokenState(persistedPipOidcTokens.accessToken)) {
            TokenState.VALID -> AccessTokenState.Valid(
                lastKnownUserinfo = jwtTokenParser.parseUserinfoToken(persistedPipOidcTokens.userinfoToken)
            )

            TokenState.INVALID -> {
                Log.e(
                    "PIPOIDC_MODULE",
                    "Invalid access token in storage. Clearing all token and returning no Valid access token."
                )
                // The same rule as in getValidTokens applies: an invalid access token discards the
                // stored set.
                pipOidcTokensStorageRepository.clear()
                AccessTokenState.NoAccessToken
            }

            // expiredSince is read from the access token's own expiration time, not from the
            // clock.
            TokenState.EXPIRED -> AccessTokenState.Expired(
                expiredSince = jwtTokenParser.getExpirationTimeFromToken(persistedPipOidcTokens.accessToken),
                lastKnowUserinfo = jwtTokenParser.parseUserinfoToken(persistedPipOidcTokens.userinfoToken)
            )
        }
    }

    /**
     * Calls getValidTokens, so it can trigger a refresh or a migration with network calls.
     * Userinfo is parsed from whichever token pair comes back, including the stale pair carried by
     * the network and unknown failures, so those failures still expose the last known user.
     */
    fun getValidSessionInfo(): ValidSessionResult {
        return when (val tokenSuccess = getValidTokens()) {
            is TokensResult.Success -> {
                val userinfo = jwtTokenParser.parseUserinfoToken(tokenSuccess.userinfoToken)
                ValidSessionResult.Success(
                    accessToken = tokenSuccess.accessToken,
                    userinfoToken = tokenSuccess.userinfoToken,
                    userinfo = userinfo
                )
            }
            is TokensResult.Failure.NoValidTokens -> {
                // NoValidTokens covers an empty store, invalid stored tokens, a rejected refresh
                // grant and a migration that found no server session.
                ValidSessionResult.Failure.NotLoggedIn()
            }

            is TokensResult.Failure.RateLimitExceeded -> {
                ValidSessionResult.Failure.RateLimitExceeded(
                    backoffUntil = tokenSuccess.backoffUntil,
                )
            }

            is TokensResult.Failure.NetworkFailure -> {
                Log.w("PIPOIDC_MODULE", "Unable to fetch access token due to a network failure. Try again later.")
                val userinfo = jwtTokenParser.parseUserinfoToken(tokenSuccess.userinfoToken)
                ValidSessionResult.Failure.NetworkFailure(
                    accessToken = tokenSuccess.accessToken,
                    userinfoToken = tokenSuccess.userinfoToken,
                    userinfo = userinfo,
                    exception = tokenSuccess.exception
                )
            }

            is TokensResult.Failure.UnknownException -> {
                Log.e(
                    "PIPOIDC_MODULE",
                    "Unexpected exception occurred when fetching userinfo we building a valid session.",
                    tokenSuccess.exception
                )
                val userinfo = jwtTokenParser.parseUserinfoToken(tokenSuccess.userinfoToken)
                ValidSessionResult.Failure.UnknownException(
                    accessToken = tokenSuccess.accessToken,
                    userinfoToken = tokenSuccess.userinfoToken,
                    userinfo = userinfo,
                    message = tokenSuccess.message,
                    exception = tokenSuccess.exception
                )
            }
        }
    }

    /**
     * A fresh PkceData is made per call. Its challenge goes to the authorize request and its
     * verifier to the code exchange, so both steps must use the same instance. The same
     * CallbackUri, built from clientId, is sent in both steps, because the exchange must repeat
     * the redirect URI the code was issued for. A null session sends no session id.
     */
    fun nonInteractiveLogin(
        sdkLoginType: SdkLoginType,
        additionalQueryParameters: HashMap<String, String>,
        additionalHeaders: HashMap<String, String>,
        session: PipSession?
    ): NonInteractiveLoginResult {
        val pkceData = PkceData()
        return try {
            val callbackUri = CallbackUri(clientId)
            val oidcResponse =
                oidcClient.nonInteractiveLogin(
                    codeChallenge = pkceData.challenge,
                    additionalQueryParameters = additionalQueryParameters,
                    additionalHeaders = additionalHeaders,
                    callbackUri = callbackUri,
                    sdkLoginType = sdkLoginType,
                    sessionId = session?.sessionId
                )
            when (oidcResponse) {
                is NoInteractionLoginResponse.Success -> {
                    // Success depends on the code exchange, which also persists the tokens,
                    // registers the SSO session and resets the SSO backoff.
                    when (
                        val tokenResponse =
                            exchangeCodeForTokens(
                                code = oidcResponse.code,
                                codeVerifier = pkceData.verifier,
                                redirectUri = callbackUri.toString(),
                            )
                    ) {
                        is CodeExchangeResult.Success ->
                            NonInteractiveLoginResult.Success(
                                accessToken = tokenResponse.accessToken,
                                userinfoToken = tokenResponse.userinfoToken,
                                userinfo = tokenResponse.userinfo
                            )

                        is CodeExchangeResult.Failure.NetworkFailure -> {
                            Log.w(
                                "PIPOIDC_MODULE",
                                "Unable to do code exchange after non interactive login due to a network failure. Try again later."
                            )
                            NonInteractiveLoginResult.Failure.NetworkFailure(tokenResponse.exception)
                        }

                        is CodeExchangeResult.Failure.UnknownException -> {
                            Log.e(
                                "PIPOIDC_MODULE",
                                "Unexpected exception occurred on code exchange after non interactive login.",
                                tokenResponse.exception
                            )
                            // An unknown error during the exchange becomes
                            // TokenExchangeFailedException rather than UnknownException. The
                            // migration relies on this difference to decide whether to clear the
                            // old store.
                            NonInteractiveLoginResult.Failure.TokenExchangeFailedException(
                                tokenResponse.message,
                                tokenResponse.exception
                            )
                        }
                    }
                }

                is NoInteractionLoginResponse.Failure.NoSessionException -> {
                    // The server reported no session for the given id, so the matching SSO entry
                    // is dropped. Nothing is removed when no session was given.
                    session?.let {
                        ssoSessionService.removeSession(it)
                    }
                    NonInteractiveLoginResult.Failure.NoSessionException(oidcResponse.errorDescription)
                }

                is NoInteractionLoginResponse.Failure.NetworkFailure -> {
                    Log.w(
                        "PIPOIDC_MODULE",
                        "Unable to do non interactive login due to a network failure. Try again later."
                    )
                    NonInteractiveLoginResult.Failure.NetworkFailure(oidcResponse.exception)
                }

                is NoInteractionLoginResponse.Failure.UnknownException -> {
                    Log.e(
                        "PIPOIDC_MODULE",
                        "Unexpected exception occurred calling non interactive login.",
                        oidcResponse.exception,
                    )
                    NonInteractiveLoginResult.Failure.UnknownException(
                        oidcResponse.message,
                        oidcResponse.exception
                    )
                }
            }
        } catch (e: IOException) {
            // IOException must be caught before Exception, since it is a subclass. This keeps
            // thrown I/O errors reported as NetworkFailure instead of UnknownException.
            Log.e("PIPOIDC_MODULE", "Exception when performing non interactive nativeLogin: ${e.message}", e)
            NonInteractiveLoginResult.Failure.NetworkFailure(e)
        } catch (e: Exception) {
            Log.e("PIPOIDC_MODULE", "Exception when performing non interactive nativeLogin: ${e.message}", e)
            NonInteractiveLoginResult.Failure.UnknownException("Exception when performing non interactive login: ${e.message}", e)
        }
    }

    /**
     * On success the side effects run in order: publish the login event, reset the SSO backoff,
     * register the SSO session with the parsed userinfo, then persist all three tokens, which
     * replaces whatever was stored. Failures have no side effects, so the stored tokens stay
     * unchanged.
     */
    fun exchangeCodeForTokens(
        code: String,
        codeVerifier: String,
        redirectUri: String
    ): CodeExchangeResult {
        return when (val codeExchangeResponse =
            oidcClient.exchangeCodeForTokens(code, codeVerifier, redirectUri)
        ) {
            is CodeExchangeResponse.Success -> {
                analyticsService.publishLoginTypeEvent(codeExchangeResponse, clientId)

                ssoBackoffManager.resetSsoBackoff()

                // The userinfo is parsed once here and reused for both the SSO session and the
                // returned result.
                val userinfoTokenData = jwtTokenParser.parseUserinfoToken(codeExchangeResponse.userinfoToken)
                ssoSessionService.addSession(codeExchangeResponse.accessToken, userinfoTokenData)

                pipOidcTokensStorageRepository.persist(
                    accessToken = codeExchangeResponse.accessToken,
                    refreshToken = codeExchangeResponse.refreshToken,
                    userinfoToken = codeExchangeResponse.userinfoToken,
                )

                CodeExchangeResult.Success(
                    accessToken = codeExchangeResponse.accessToken,
                    refreshToken = codeExchangeResponse.refreshToken,
                    userinfoToken = codeExchangeResponse.userinfoToken,
                    userinfo = userinfoTokenData
                )
            }

            is CodeExchangeResponse.Failure.NetworkFailure ->
                CodeExchangeResult.Failure.NetworkFailure(codeExchangeResponse.exception)

            is CodeExchangeResponse.Failure.UnknownException -> CodeExchangeResult.Failure.UnknownException(
                codeExchangeResponse.message,
                codeExchangeResponse.exception
            )
        }
    }

    /**
     * Uses an SSO session known to the SSO session service to log in as APP_TO_APP. The tokens are
     * already persisted by exchangeCodeForTokens when this returns Success. Each
     * NonInteractiveLoginResult case maps to the matching SsoLoginResult case.
     */
    fun loginPipSession(pipSession: PipSession): SsoLoginResult {
        return when (
            val nonInteractiveLoginResult = nonInteractiveLogin(
                sdkLoginType = SdkLoginType.APP_TO_APP,
                additionalQueryParameters = hashMapOf(),
                additionalHeaders = hashMapOf(),
                session = pipSession
            )
        ) {
            is NonInteractiveLoginResult.Success -> {
                SsoLoginResult.Success(
                    accessToken = nonInteractiveLoginResult.accessToken,
                    userinfoToken = nonInteractiveLoginResult.userinfoToken,
                    userinfo = nonInteractiveLoginResult.userinfo
                )
            }
            is NonInteractiveLoginResult.Failure.NetworkFailure -> {
                SsoLoginResult.Failure.NetworkFailure(nonInteractiveLoginResult.exception)
            }
            is NonInteractiveLoginResult.Failure.NoSessionException -> {
                SsoLoginResult.Failure.NoSessionException(nonInteractiveLoginResult.message)
            }
            is NonInteractiveLoginResult.Failure.TokenExchangeFailedException -> {
                SsoLoginResult.Failure.TokenExchangeFailedException(
                    message = nonInteractiveLoginResult.message,
                    exception = nonInteractiveLoginResult.exception
                )
            }
            is NonInteractiveLoginResult.Failure.UnknownException -> {
                SsoLoginResult.Failure.UnknownException(
                    message = nonInteractiveLoginResult.message,
                    exception = nonInteractiveLoginResult.exception
                )
            }
        }
    }

    /**
     * The backoff gate runs first. After that, only Success and InvalidGrantException clear the
     * backoff, only NetworkFailure and UnknownException set it, and the three client-error cases
     * leave the backoff as it was. The token store changes only on Success, where it is replaced,
     * and on InvalidGrantException, where it is cleared.
     */
    fun refreshTokens(refreshToken: String): RefreshResult {
        val refreshBackoffStatus = refreshBackoffManager.getRefreshBackoffStatus()
        return when (refreshBackoffStatus) {
            is RefreshBackoffResult.RefreshBackoff -> {
                // No request is sent while a backoff is active; the caller gets the backoff expiry
                // so it can tell when to try again.
                RefreshResult.Failure.RateLimitExceeded(refreshBackoffStatus.expiry)
            }
            is RefreshBackoffResult.RefreshAllowed -> {
                when (val refreshResult = oidcClient.refreshTokens(refreshToken)) {
                    is RefreshResponse.Success -> {
                        // Runs before persisting and looks up the SSO session by the new access
                        // token, so a session that is missing under the new token gets created.
                        syncSsoSession(refreshResult)
                        pipOidcTokensStorageRepository.persist(
                            accessToken = refreshResult.accessToken,
                            refreshToken = refreshResult.refreshToken,
                            userinfoToken = refreshResult.userinfoToken
                        )
                        refreshBackoffManager.clearRefreshBackoff()
                        RefreshResult.Success(
                            accessToken = refreshResult.accessToken,
                            userinfoToken = refreshResult.userinfoToken
                        )
                    }

                    is RefreshResponse.Failure.InvalidGrantException -> {
                        // A rejected refresh token cannot be used again, so all stored tokens are
                        // dropped. The backoff is cleared because no further refresh is possible
                        // until the next login.
                        pipOidcTokensStorageRepository.clear()
                        refreshBackoffManager.clearRefreshBackoff()
                        RefreshResult.Failure.InvalidGrantException(refreshResult.message)
                    }

                    is RefreshResponse.Failure.NetworkFailure -> {
                        // setRefreshBackoff is called inside the log message: the call starts the
                        // backoff and its return value is printed. Removing or changing this log
                        // line also removes the backoff.
                        Log.w(
                            "PIPOIDC_MODULE",
                            "Unable to fetch tokens due to a network failure. Try again after ${refreshBackoffManager.setRefreshBackoff()}"
                        )
                        RefreshResult.Failure.NetworkFailure(refreshResult.exception)
                    }

                    is RefreshResponse.Failure.InvalidClientException -> {
                        RefreshResult.Failure.InvalidClientException(refreshResult.message)
                    }

                    is RefreshResponse.Failure.InvalidRequestException -> {
                        RefreshResult.Failure.InvalidRequestException(refreshResult.message)
                    }

                    is RefreshResponse.Failure.UnauthorizedClientException -> {
                        // This failure does not set a backoff, so every later getValidTokens call
                        // with expired tokens sends a new refresh request.
                        Log.w("PIPOIDC_MODULE", "This clientId is not authorized to use this authorization grant type.")
                        RefreshResult.Failure.UnauthorizedClientException(refreshResult.message)
                    }

                    is RefreshResponse.Failure.UnknownException -> {
                        // As with the network case, building this message is what sets the
                        // backoff, so the message must stay built before the log call.
                        val exceptionMessage = "Unexpected exception occurred while refreshing tokens. Try again after ${refreshBackoffManager.setRefreshBackoff()}"
                        Log.e(
                            "PIPOIDC_MODULE",
                            exceptionMessage,
                            refreshResult.exception
                        )
                        RefreshResult.Failure.UnknownException(refreshResult.message, refreshResult.exception)
                    }
                }
            }
        }
    }

    /**
     * An empty list returns at once without any network call. For example, with sessions A, B and
     * C where the server reports A and C as active, B is removed from the SSO store and [A, C] is
     * returned in the input order. Duplicate entries are checked and kept or removed one by one.
     */
    fun getActiveSessions(sessions: List<PipSession>): List<PipSession> {
        if (sessions.isEmpty()) return sessions
        // All ids are sent in a single request; the result is only tested for membership.
        val activeSessionIds = oidcClient.checkSessions(sessions.map { it.sessionId })
        val inactiveSessions = sessions.filterNot {
            it.sessionId in activeSessionIds
        }
        for (inactiveSession in inactiveSessions) {
            ssoSessionService.removeSession(inactiveSession)
        }

        return sessions.filter {
            it.sessionId in activeSessionIds
        }
    }

    /**
     * Does work only when the SSO service has no session for the refreshed access token. It then
     * fetches the account info with that token and stores it under the session id parsed from the
     * same token.
     */
    fun syncSsoSession(refreshResult: RefreshResponse.Success) {
        if (ssoSessionService.getSsoSessionForToken(refreshResult.accessToken) == null) {
            when (val accountInfoResult = OoasClient().getAccountInfo(refreshResult.accessToken)) {
                is GetAccountInfoResult.Success -> {
                    val sessionId = JwtTokenParser().getSessionIdFromToken(refreshResult.accessToken)
                    ssoSessionService.addSession(sessionId = sessionId, getAccountInfoResult = accountInfoResult)
                }
                else -> Log.e(
                    "PIPOIDC_MODULE",
                    "Unable to store refresh result in session because no email could be retrieved $accountInfoResult"
                )
            }
        }
    }
}
