/*
 * Runs the SDK's sign-in lifecycle from one process-wide object. `init` checks the configuration,
 * then builds the storage, SSO, backoff, analytics and OIDC services that every later call reads
 * from the lateinit fields. Login runs in a web view or a custom tab using PKCE, and the custom
 * tab result comes back through `onCustomTabCallbackDeeplink`, which exchanges the code. SSO
 * detection (`checkSso`) feeds `showSsoSessionDialog`, and logout can show a warning dialog first.
 * Activities report back through the stored callbacks, and `tokenRefreshLock` keeps token refresh,
 * session lookup and logout from interleaving.
 */
package net.pellatix.pipoidcsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentActivity
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabFlow
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabResult
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.client.NoSessionReason
import net.pellatix.pipoidcsdk.client.NoSessionsDetected
import net.pellatix.pipoidcsdk.client.OavsRestClient
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.client.VerifyResult
import net.pellatix.pipoidcsdk.deeplink.ContinuePasswordResetDeepLinkResult
import net.pellatix.pipoidcsdk.deeplink.DeepLinkHandler
import net.pellatix.pipoidcsdk.deeplink.VerifyEmailDeepLinkResult
import net.pellatix.pipoidcsdk.client.oidc.OidcRestClient
import net.pellatix.pipoidcsdk.dialogs.SsoLogoutWarningDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoMultipleSessionDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogActivity
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.PkceData
import net.pellatix.pipoidcsdk.repository.PipOidcTokensStorageRepository
import net.pellatix.pipoidcsdk.repository.RefreshBackoffManager
import net.pellatix.pipoidcsdk.repository.SsoSessionRepository
import net.pellatix.pipoidcsdk.service.AnalyticsDelegate
import net.pellatix.pipoidcsdk.service.AnalyticsService
import net.pellatix.pipoidcsdk.service.AuthorizeUrlBuilder
import net.pellatix.pipoidcsdk.service.OidcWebViewBuilder
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.oidc.AccessTokenState
import net.pellatix.pipoidcsdk.service.oidc.CodeExchangeResult
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.service.oidc.TokensResult
import net.pellatix.pipoidcsdk.ui.Appearance
import net.pellatix.pipoidcsdk.util.AppSetIdProvider

/**
 * Kotlin `object`, so there is a single instance per process. Every field below is shared by all
 * callers, and calling `init` again replaces it.
 */
object PipOidc {

    /**
     * Assigned only in `init`, so reading it earlier throws
     * `UninitializedPropertyAccessException`. That is why most public entry points call
     * `checkInitWasCalledOrThrowException` first.
     */
    internal lateinit var oidcService: OidcService
    /**
     * Built in `init` with the validated country code, so it is scoped to BE or NL.
     */
    lateinit var ssoSessionRepository: SsoSessionRepository
    private lateinit var ssoSessionService: SsoSessionService
    private lateinit var ssoBackoffManager: SsoBackoffManager
    /**
     * Token storage keyed by the current clientId, and handed to `OidcService` in `init`.
     */
    lateinit var pipOidcTokensStorageRepository: PipOidcTokensStorageRepository
    /**
     * Stays null unless the builder set `oldClientId`, in which case `OidcService` also receives
     * storage keyed by that older id.
     */
    private var oldClientIdPipOidcTokensStorageRepository: PipOidcTokensStorageRepository? = null
    internal lateinit var oidcWebViewBuilder: OidcWebViewBuilder
    internal lateinit var analyticsService: AnalyticsService
    private lateinit var appSetIdProvider: AppSetIdProvider

    /**
     * Set by `showLoginCustomTab` and read later by `onCustomTabLoginResult` and
     * `onCustomTabCallbackDeeplink`. Each new login overwrites it, so only the most recent caller
     * receives a result.
     */
    lateinit var customTabsResultCallback: (LoginResult) -> Unit
    /**
     * Set in `showSsoSessionDialog`. `handleSessionSelected` calls it without an `isInitialized`
     * check, so that dialog path depends on `showSsoSessionDialog` having run first.
     */
    private lateinit var ssoSessionDialogResultCallback: (SsoLoginResult) -> Unit
    /**
     * Set by `logout` before it decides whether to show the warning, so `logoutHandler` can answer
     * after the dialog closes.
     */
    lateinit var logoutResultCallback: (LogoutResult) -> Unit
    /**
     * Replaced at the start of each custom tab login. The challenge sent in the authorize URL and
     * the verifier given to the login activity and to the code exchange come from this same
     * instance, so they always match.
     */
    internal var pkceCustomTab: PkceData = PkceData()
        private set

    /**
     * Empty until `init` stores a non-blank value, and `isInitCalled` uses that as its marker.
     * `init` rejects a blank clientId, so a non-blank value here means `init` completed its
     * checks.
     */
    private var clientId: String = ""
    private var oldClientId: String? = null
    private var countryCode: String = ""
    private var baseUrl: String = ""
    private var appVersion: String = ""
    private var appSiteName: String = ""
    /**
     * Resource ids for the SSO and logout dialogs; `isSsoPopupConfigured` requires both logos and
     * a non-blank site name.
     */
    private var appSiteLogo: Int? = null
    private var appSiteLogoDark: Int? = null
    /**
     * Taken around the `oidcService` token calls in `getValidSession`, `logoutSession` and
     * `needToShowPreLogoutWarn`. A kotlinx `Mutex` is not reentrant, so none of those calls may be
     * made while this lock is already held.
     */
    private val tokenRefreshLock = Mutex()

    data class Builder(
        @JvmField var clientId: String = "",
        @JvmField var countryCode: String = "",
        @JvmField var baseUrl: String = "",
        @JvmField var appVersion: String = "",
        @JvmField var analyticsDelegate: AnalyticsDelegate? = null,
        @JvmField var appSiteLogo: Int? = null,
        @JvmField var appSiteLogoDark: Int? = null,
        @JvmField var appSiteName: String = "",
        @JvmField var oldClientId: String? = null
    ) {
        fun setClientId(clientId: String) { this.clientId = clientId }
        fun setOldClientId(oldClientId: String?) { this.oldClientId = oldClientId }
        fun setCountryCode(countryCode: String) { this.countryCode = countryCode }
        fun setBaseUrl(baseUrl: String) { this.baseUrl = baseUrl }
        fun setAppVersion(appVersion: String) { this.appVersion = appVersion }
        fun setAnalyticsDelegate(analyticsDelegate: AnalyticsDelegate?) { this.analyticsDelegate = analyticsDelegate }
        fun setAppSiteLogo(appSiteLogo: Int?) { this.appSiteLogo = appSiteLogo }
        fun setAppSiteLogoDark(appSiteLogoDark: Int?) { this.appSiteLogoDark = appSiteLogoDark }
        fun setAppSiteName(appSiteName: String) { this.appSiteName = appSiteName }
    }

    /**
     * Validates in this order: base URL, clientId, country code. Each check throws
     * `IllegalArgumentException` before any field is written, so a rejected call leaves the
     * previous configuration in place.
     */
    fun init(config: Builder.() -> Unit, context: Context) {
        val builder = Builder().apply(config)
        if (builder.baseUrl.isBlank()) throw IllegalArgumentException("'baseURL' cannot be empty")
        if (builder.clientId.isBlank()) throw IllegalArgumentException("A valid 'clientId' is required")
        // Anchored and case-sensitive: "BE" and "NL" pass, while "be", "NLD" or "" throw.
        if (!"^(BE|NL)\$".toRegex().matches(builder.countryCode)) throw IllegalArgumentException("A valid 'countryCode' NL or BE is required")
        this.clientId = builder.clientId
        this.oldClientId = builder.oldClientId
        this.countryCode = builder.countryCode
        this.baseUrl = builder.baseUrl
        this.appVersion = builder.appVersion
        this.appSiteName = builder.appSiteName
        this.appSiteLogo = builder.appSiteLogo
        this.appSiteLogoDark = builder.appSiteLogoDark
        // From here the services are built in dependency order; `OidcService` below takes the
        // session service, the backoff manager, analytics and the token storage created in these
        // lines.
        this.analyticsService = AnalyticsService(builder.analyticsDelegate)
        this.appSetIdProvider = AppSetIdProvider(context)
        this.ssoSessionRepository = SsoSessionRepository(context, countryCode)
        this.ssoSessionService =
            SsoSessionService(ssoSessionRepository, context.applicationInfo.packageName)
        this.ssoBackoffManager = SsoBackoffManager(context)
        this.pipOidcTokensStorageRepository = PipOidcTokensStorageRepository(context, clientId)

        pipOidcTokensStorageRepository = PipOidcTokensStorageRepository(
            context,
            clientId
        )
        // `let` keeps this null when no old clientId was given.
        this.oldClientIdPipOidcTokensStorageRepository =
            oldClientId?.let { PipOidcTokensStorageRepository(context, it) }
        // Each `init` call creates a new `RefreshBackoffManager` and REST client here, so the
        // refresh backoff state starts fresh.
        this.oidcService = OidcService(
            clientId,
            oidcClient = OidcRestClient(baseUrl, clientId, appVersion),
            ssoSessionService = ssoSessionService,
            ssoBackoffManager = ssoBackoffManager,
            analyticsService = analyticsService,
            pipOidcTokensStorageRepository = pipOidcTokensStorageRepository,
            refreshBackoffManager = RefreshBackoffManager(),
            oldClientIdPipOidcTokensStorageRepository = oldClientIdPipOidcTokensStorageRepository
        )
        // Must come after `oidcService` is assigned, since the web view builder is given that
        // service.
        oidcWebViewBuilder = OidcWebViewBuilder(builder.analyticsDelegate, oidcService, clientId)
    }

    /**
     * The older login screens' shape (ui/auth AbstractLoginActivity): a web view of an interactive
     * login whose result goes to the two callbacks (the access token on success).
     */
    fun getLoginWebView(
        activity: Activity,
        successCallback: (String) -> Unit,
        errorCallback: (Throwable) -> Unit
    ): WebView {
        // Uses a local PKCE pair rather than `pkceCustomTab`, so opening a web view login does not
        // replace the verifier of a pending custom tab login.
        val pkce = PkceData()
        val loginUrl = createAuthUrlBuilder(
            RequestInfo.Interactive(null, null),
            pkce.challenge,
            PipParameters.SdkLoginType.WEB_VIEW
        ).build()
        // Maps the result onto the two callbacks. A failure that carries no exception is passed on
        // as an `IllegalStateException` built from its message.
        return buildLoginWebView(activity, loginUrl, pkce.verifier) { result ->
            when (result) {
                is LoginResult.Success -> successCallback(result.accessToken)
                is LoginResult.Failure -> errorCallback(result.exception ?: IllegalStateException(result.message))
            }
        }
    }

    /**
     * The older login screens hand their activity results here; social logins now run in the
     * SDK's own activities (GoogleLoginActivity, FacebookLoginActivity), so nothing is left to do.
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleSocialLoginCallback(webView: WebView, requestCode: Int, resultCode: Int, data: Intent?) = Unit

    /**
     * The verifier must be the one whose challenge was put into `loginUrl`, because the web view's
     * code exchange uses it.
     */
    internal fun buildLoginWebView(
        activity: Activity,
        loginUrl: URL,
        codeVerifier: String,
        resultCallback: (result: LoginResult) -> Unit
    ): WebView {
        // Delegates to the builder created in `init`, so this throws if `init` has not run.
        return oidcWebViewBuilder.createWebView(activity, loginUrl, codeVerifier, resultCallback)
    }

    /**
     * Publishes the analytics logout event only on `LogoutResult.Success`; other results are
     * returned without an event.
     */
    suspend fun logoutNonInteractive(context: CoroutineContext = Dispatchers.IO): LogoutResult {
        return withContext(context) {
            val result = logoutSession()
            if (result is LogoutResult.Success) {
                analyticsService.publishLogoutSuccessEvent(clientId)
            }
            result
        }
    }

    fun logout(
        context: Activity,
        onLogoutResult: (result: LogoutResult) -> Unit,
        appearance: Appearance
    ) {
        val activity = context
        val resultCallback = onLogoutResult
        // Both checks throw before the callback is stored, so a rejected call never reaches
        // `onLogoutResult`.
        checkInitWasCalledOrThrowException()
        if (!isSsoPopupConfigured()) throw IllegalStateException("You need to provide site name and logos before calling this method")
        this.logoutResultCallback = resultCallback

        // `runBlocking` blocks the calling thread, often an activity's, until the session lookup
        // on `Dispatchers.IO` finishes.
        val needToShowPreLogoutWarn = runBlocking {
            needToShowPreLogoutWarn()
        }
        Log.d(LOG_TAG, "needToShowPreLogoutWarn: $needToShowPreLogoutWarn")
        // If the warning is shown, the result arrives later through `logoutHandler` once the
        // dialog reports. Otherwise the callback is called before this method returns.
        if (needToShowPreLogoutWarn) {
            activity.startActivity(
                SsoLogoutWarningDialogActivity.createIntent(
                    activity,
                    appearance,
                    appSiteName,
                    appSiteLogo,
                    appSiteLogoDark
                )
            )
        } else {
            // Goes through `logoutNonInteractive`, so the success analytics event is published
            // before the callback runs.
            runBlocking {
                resultCallback(logoutNonInteractive())
            }
        }
    }

    /**
     * Called from the warning dialog's side. `confirm == false` reports `CanceledByUser` without
     * touching the session. If no logout callback was ever stored, it logs and returns.
     */
    internal suspend fun logoutHandler(confirm: Boolean) {
        if (!this::logoutResultCallback.isInitialized) {
            Log.e(LOG_TAG, "No callback set for logout")
            return
        }
        if (confirm) {
            // `runBlocking` inside a suspend function blocks the thread it runs on until logout
            // completes. Here the callback runs before the analytics event, the reverse of
            // `logoutNonInteractive`.
            runBlocking {
                val result = logoutSession()
                logoutResultCallback(result)
                if (result is LogoutResult.Success) {
                    analyticsService.publishLogoutSuccessEvent(clientId)
                }
            }
        } else {
            logoutResultCallback(LogoutResult.CanceledByUser)
        }
    }


    /**
     * Takes the token lock, so a logout waits for any refresh in `getValidSession` to finish.
     */
    suspend fun logoutSession(context: CoroutineContext = Dispatchers.IO): LogoutResult =
        withContext(context) {
            checkInitWasCalledOrThrowException()
            tokenRefreshLock.withLock {
                oidcService.logout()
            }
        }

    /**
     * Does not call `checkInitWasCalledOrThrowException`. Before `init` it fails on the lateinit
     * `oidcService` instead.
     */
    suspend fun needToShowPreLogoutWarn(): Boolean {
        // Token retrieval (which may refresh) and the session lookup share one hold of the lock.
        // When tokens are not `TokensResult.Success`, a null access token is passed to
        // `getCurrentSession`.
        val currentSession = withContext(Dispatchers.IO) {
            tokenRefreshLock.withLock {
                val accessToken =
                    (oidcService.getValidTokens() as? TokensResult.Success)?.accessToken
                ssoSessionService.getCurrentSession(accessToken)
            }
        }
        // No current session means no other app to warn about, so logout goes ahead without the
        // dialog.
        if (currentSession == null) return false

        Log.d("MyCheckTest", "Current session is used in ${currentSession.applications}")

        // Warns only when the session lists two or more applications. For example, a session used
        // by this app and one other gives 2, so the dialog is shown; this app alone gives 1, so it
        // is not.
        return currentSession.applications.size >= 2
    }

    /**
     * Opens the login page in a custom tab; the result is delivered to [resultCallback].
     */
    suspend fun showLoginCustomTab(
        context: Activity,
        requestInfo: RequestInfo.Interactive,
        coroutineContext: CoroutineContext = Dispatchers.IO,
        onLoginResult: (result: LoginResult) -> Unit
    ) = withContext(coroutineContext) {
        // Runs inside `coroutineContext`, `Dispatchers.IO` by default, so `startActivity` below is
        // called from that context.
        val activity = context
        val resultCallback = onLoginResult
        checkInitWasCalledOrThrowException()
        // Stored before the activity starts, so the result from `PipLoginActivity` or the callback
        // deep link finds it.
        this@PipOidc.customTabsResultCallback = resultCallback
            // A new PKCE pair for each call. The challenge goes into the URL and the verifier to
            // the activity, and `onCustomTabCallbackDeeplink` reads the same field for the
            // exchange, so only the latest custom tab login has a matching verifier.
            pkceCustomTab = PkceData()
            val loginUrl = this@PipOidc.createAuthUrlBuilder(
                requestInfo,
                pkceCustomTab.challenge,
                PipParameters.SdkLoginType.CUSTOM_TAB
            ).build()
            // A null appearance on the request falls back to `Appearance.DEFAULT`.
            activity.startActivity(
                PipLoginActivity.createIntent(
                    activity,
                    requestInfo.appearance ?: Appearance.DEFAULT,
                    loginUrl,
                    pkceCustomTab.verifier

                )
            )
    }

    internal fun startCustomTabLogin(
        context: Context,
        loginUrl: URL,
        @ColorRes colorRes: Int
    ): Flow<ChromeTabResult> {
        // Wraps the URL and toolbar colour for one custom tab session; the caller collects the
        // returned flow for its results.
        val chromeTabFlow = ChromeTabFlow(
            context = context,
            loginUrl = loginUrl,
            colorRes = colorRes
        )
        return chromeTabFlow.customTabsSessionFlow()
    }

    /**
     * When no login was ever started, the result is logged and dropped rather than throwing.
     */
    internal fun onCustomTabLoginResult(loginResult: LoginResult) {
        if (!this::customTabsResultCallback.isInitialized) {
            Log.e(LOG_TAG, "No callback set for custom tab login")
            return
        }
        customTabsResultCallback(loginResult)
    }

    /**
     * The base URL, clientId, app version and app-set-id provider come from `init`. Appearance and
     * extra query parameters are applied only when the request supplies them.
     */
    fun createAuthUrlBuilder(
        requestInfo: RequestInfo,
        codeChallenge: String,
        sdkLoginType: PipParameters.SdkLoginType
    ): AuthorizeUrlBuilder =
        AuthorizeUrlBuilder(
            baseUrl = baseUrl,
            clientId = clientId,
            appVersion = appVersion,
            codeChallenge = codeChallenge,
            sdkLoginType = sdkLoginType,
            appSetIdProvider = appSetIdProvider
        ).apply {
            requestInfo.appearance?.let { appearance(it) }
            requestInfo.additionalQueryParameters?.let { additionalQueryParameters(it) }
        }

    /**
     * Handles `code` and `error` independently: a URI with both calls the callback twice, and a
     * URI with neither calls it not at all. The code exchange runs synchronously on the calling
     * thread.
     */
    internal fun onCustomTabCallbackDeeplink(callbackUri: Uri) {
        if (!this::customTabsResultCallback.isInitialized) {
            Log.e(LOG_TAG, "No callback set for custom tab login")
            return
        }
        val code = callbackUri.getQueryParameter("code")
        if (code != null) {
            val redirectUrl = callbackUri.toString().split("?")[0]
            // Uses `pkceCustomTab.verifier`, so it matches only if no newer `showLoginCustomTab`
            // call replaced the pair after this login's URL was built.
            when (val result =
                oidcService.exchangeCodeForTokens(code, pkceCustomTab.verifier, redirectUrl)) {
                is CodeExchangeResult.Success -> {
                    customTabsResultCallback(
                        LoginResult.Success(
                            result.accessToken,
                            result.userinfoToken,
                            result.userinfo
                        )
                    )
                }

                is CodeExchangeResult.Failure.NetworkFailure -> customTabsResultCallback(
                    LoginResult.Failure.NetworkFailure(result.exception)
                )

                is CodeExchangeResult.Failure.UnknownException -> customTabsResultCallback(
                    LoginResult.Failure.TokenExchangeFailedException(result.message, result.exception)
                )
            }
        }

        val error = callbackUri.getQueryParameter("error")
        if (error != null) {
            // Only `login_required` gets its own failure type. Any other error becomes
            // `UnknownException` with the description in its message, shown as "null" when
            // `error_description` is missing.
            when (error) {
                "login_required" -> customTabsResultCallback(
                    LoginResult.Failure.LoginRequired(error)
                )

                else -> {
                    val errorDescription = callbackUri.getQueryParameter("error_description")
                    customTabsResultCallback(
                        LoginResult.Failure.UnknownException(
                            "Unexpected exception on custom tab callback:$error : $errorDescription",
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Relies on `init` rejecting a blank clientId, so a non-blank value means configuration
     * succeeded.
     */
    fun isInitCalled() = clientId.isNotBlank()

    fun checkInitWasCalledOrThrowException() {
        // `check` throws `IllegalStateException` with this message when `init` has not run.
        check(isInitCalled()) { "You need to call the 'init' method before calling this method" }
    }

    /**
     * False if the site name is blank or either logo is null. Both `logout` and `checkSso` depend
     * on this.
     */
    fun isSsoPopupConfigured(): Boolean {
        return !(appSiteName.isBlank() || appSiteLogoDark == null || appSiteLogo == null)
    }

    /**
     * Retrieves a valid session, either by checking currently stored information or by making a
     * request to refresh tokens. This function runs on Dispatchers.IO by default but can be
     * modified, which is useful for testing purposes.
     *
     * @param context Dispatcher that is used for running this function. Defaults to Dispatchers.IO
     */
    suspend fun getValidSession(context: CoroutineContext = Dispatchers.IO) =
        withContext(context) {
            // Throws before the lock is taken, so a missing `init` never touches the mutex.
            checkInitWasCalledOrThrowException()
            Log.d(
                LOG_TAG,
                "Checking for a valid session, refreshing if necessary. Running on thread ${Thread.currentThread().name}."
            )
            // Serialises refreshes, so concurrent callers wait their turn rather than refreshing
            // the same tokens in parallel.
            tokenRefreshLock.withLock {
                oidcService.getValidSessionInfo()
            }
        }

    /**
     * Reads the stored token state only, with no lock and no refresh. An expired token is reported
     * as `Expired` with the time it expired and the last userinfo, not as logged out.
     */
    fun checkSession(): CheckSessionResult {
        checkInitWasCalledOrThrowException()
        return when (val tokenState = oidcService.getAccessTokenState()) {
            is AccessTokenState.Valid -> CheckSessionResult.LoggedIn(tokenState.lastKnownUserinfo)
            is AccessTokenState.Expired -> CheckSessionResult.Expired(
                tokenState.expiredSince,
                tokenState.lastKnowUserinfo
            )

            is AccessTokenState.NoAccessToken -> CheckSessionResult.LoggedOut
        }
    }

    /**
     * Checks run cheapest first: stored login state, then backoff, then dialog configuration; only
     * after those does it list sessions and ask the server.
     */
    suspend fun checkSso(context: CoroutineContext = Dispatchers.IO): SessionsDetected =
        withContext(context) {
            checkInitWasCalledOrThrowException()
            Log.d(
                LOG_TAG,
                "checkSso() running on thread ${Thread.currentThread().name}."
            )

            val currentSessionState: CheckSessionResult = checkSession()

            // An expired session also counts as logged in, so SSO is not offered while stale
            // tokens are stored.
            if (currentSessionState is CheckSessionResult.LoggedIn || currentSessionState is CheckSessionResult.Expired)
                return@withContext NoSessionsDetected(NoSessionReason.ALREADY_LOGGED_IN)

            // While the backoff set by `handleSessionSelected` is active, sessions are not even
            // listed.
            if (!ssoBackoffManager.isSsoAllowed())
                return@withContext NoSessionsDetected(NoSessionReason.SSO_BACKOFF_ACTIVE)

            if (!isSsoPopupConfigured()) {
                return@withContext NoSessionsDetected(NoSessionReason.SSO_POPUP_CONFIG_MISSING)
            }

            // Sessions found on the device, which `getActiveSessions` then narrows to those
            // `oidcService` reports as still active.
            val detectedSessions = ssoSessionService.listPipSessions()

            val activeSessions = oidcService.getActiveSessions(detectedSessions.toList())

            // For example, three detected sessions of which one is active gives size 1 and takes
            // the automatic-login branch; zero active gives `NO_SESSION_FOUND`.
            when (activeSessions.size) {
                0 -> return@withContext NoSessionsDetected(NoSessionReason.NO_SESSION_FOUND)
                1 -> {
                    val pipSession =
                        activeSessions.first()

                    Log.d(
                        LOG_TAG,
                        "starting non interactive login for detected SSO session ${pipSession.sessionId}"
                    )
                    Log.d(
                        LOG_TAG,
                        "loginPipSession() running on ${Thread.currentThread().name} thread"
                    )
                    // With exactly one session, the login happens here, before any dialog. The
                    // dialog later only shows the result, and any non-success result is reported
                    // as `AUTOMATIC_LOGIN_FAILED`.
                    return@withContext when (val result =
                        oidcService.loginPipSession(pipSession)) {
                        is SsoLoginResult.Success -> SessionsDetected.OneSessionDetected(
                            pipSession,
                            result
                        )

                        else -> NoSessionsDetected(
                            NoSessionReason.AUTOMATIC_LOGIN_FAILED
                        )
                    }
                }

                else -> return@withContext SessionsDetected.MultipleSessionsDetected(activeSessions.toSet())
            }
        }

    /**
     * Shows the dialog for the detected SSO session(s)
     * @param resultCallback: (result: SsoLoginResult) -> Unit
     * @param ssoCheckResult : SessionsDetected.OneSessionDetected or SessionsDetected.MultipleSessionsDetected
     * @param appearance: appearance customization
     */
    fun showSsoSessionDialog(
        activity: FragmentActivity,
        appearance: Appearance,
        ssoCheckResult: SessionsDetected,
        resultCallback: (result: SsoLoginResult) -> Unit
    ) {
        // The callback is stored before the activity starts, so the dialog's later call into
        // `handleSessionDialogResult` or `handleSessionSelected` can use it.
        checkInitWasCalledOrThrowException()
        ssoSessionDialogResultCallback = resultCallback
        // Only the two `SessionsDetected` subtypes open a dialog; any other value, such as
        // `NoSessionsDetected`, throws a `RuntimeException`.
        when (ssoCheckResult) {
            is SessionsDetected.OneSessionDetected -> {
                activity.startActivity(
                    SsoSingleSessionDialogActivity.createIntent(
                        email = ssoCheckResult.session.email,
                        loginResult = ssoCheckResult.loginResult,
                        appearance = appearance,
                        logo = appSiteLogo,
                        darkLogo = appSiteLogoDark,
                        appSiteName = appSiteName,
                        context = activity
                    )
                )
            }

            is SessionsDetected.MultipleSessionsDetected -> {
                activity.startActivity(
                    SsoMultipleSessionDialogActivity.createIntent(
                        pipSessions = ArrayList(ssoCheckResult.detectedSessions.filterIsInstance<PipSession>()),
                        appearance = appearance,
                        logo = appSiteLogo,
                        darkLogo = appSiteLogoDark,
                        appSiteName = appSiteName,
                        context = activity
                    )
                )
            }

            else -> {
                throw RuntimeException("Can only show dialog if sessions are detected")
            }
        }
    }

    /**
     * Logs instead of throwing when no dialog callback was stored.
     */
    internal fun handleSessionDialogResult(loginResult: SsoLoginResult) {
        if (this::ssoSessionDialogResultCallback.isInitialized) {
            ssoSessionDialogResultCallback(loginResult)
        } else {
            Log.e(
                LOG_TAG,
                "handleSessionDialogResult called while handleSessionDialogResult has not been set"
            )
        }
    }

    /**
     * When requested, the backoff is recorded before the login, so it holds even if the login
     * fails. `runBlocking` blocks this coroutine's thread until the login on IO returns, then the
     * result goes to the stored dialog callback.
     */
    internal suspend fun handleSessionSelected(session: PipSession, applyBackoff: Boolean) {
        if (applyBackoff) ssoBackoffManager.setSsoBackoff()
        val callBackResult = runBlocking(Dispatchers.IO) {
            loginSelectedSession(session)
        }
        ssoSessionDialogResultCallback(callBackResult)
    }

    /**
     * Always runs on `Dispatchers.IO` and, unlike the token methods, does not take
     * `tokenRefreshLock`.
     */
    suspend fun loginSelectedSession(session: PipSession): SsoLoginResult =
        withContext(Dispatchers.IO) {
            Log.d(
                LOG_TAG,
                "starting non interactive login for selected SSO session ${session.sessionId} with email ${session.email}"
            )
            return@withContext oidcService.loginPipSession(session)
        }

    /**
     * Completes the login from a verify-email deep link; see [DeepLinkHandler.onReceivedVerifyEmailUrl].
     */
    fun onReceivedVerifyEmailDeepLink(url: URL): VerifyEmailDeepLinkResult =
        DeepLinkHandler().onReceivedVerifyEmailUrl(url)

    /**
     * Reads the id token of a continue-password-reset deep link; see
     * [DeepLinkHandler.onReceivedContinuePasswordResetUrl].
     */
    fun onReceivedContinuePasswordResetDeepLink(url: URL): ContinuePasswordResetDeepLinkResult =
        DeepLinkHandler().onReceivedContinuePasswordResetUrl(url)

    /**
     * Sends the "token" query parameter of a verify-email url to the account verification service.
     */
    internal fun verifyAccount(url: URL): VerifyResult {
        // A URL without a `token` parameter returns `Failure` with code "-1" and no request is
        // made.
        val token = Uri.parse(url.toString()).getQueryParameter("token")
            ?: return VerifyResult.Failure("No token found in url $url", "-1", null)
        // Creates a fresh REST client for each call.
        return OavsRestClient().verifyAccount(token)
    }

    /**
     * Logs in without interaction with a token of [tokenType]; the id token comes back in the
     * callback's fragment.
     */
    internal fun loginNonInteractive(
        token: String,
        tokenType: AuthorizeUrlBuilder.TokenType
    ): net.pellatix.pipoidcsdk.client.LoginResult {
        checkInitWasCalledOrThrowException()
        // Builds the authorize URL with an empty code challenge and the web view login type,
        // adding the token through `loginToken`.
        val url = AuthorizeUrlBuilder(
            baseUrl = baseUrl,
            clientId = clientId,
            appVersion = appVersion,
            codeChallenge = "",
            sdkLoginType = PipParameters.SdkLoginType.WEB_VIEW,
            appSetIdProvider = appSetIdProvider
        ).loginToken(token, tokenType).build()
        // Uses the `client` package's `OidcRestClient`, written out in full because the imported
        // `client.oidc.OidcRestClient` has the same simple name. Its result is that package's
        // `LoginResult`, not `model.LoginResult`.
        return net.pellatix.pipoidcsdk.client.OidcRestClient(baseUrl).nonInteractiveLogin(url)
    }
}
