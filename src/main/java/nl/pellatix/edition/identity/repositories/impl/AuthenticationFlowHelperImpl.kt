/*
 * Wraps the PipOidc SDK to run login, single sign-on, logout and session checks, and publishes the
 * resulting login state to the app. The constructor configures the SDK from string resources, and
 * every later call goes through the SDK. Successful logins and all logout outcomes call
 * notifyObservers, which re-reads the session on an IO coroutine in appScope and writes it into
 * one MutableStateFlow. Two public flows are derived from that state flow: a shared stream of
 * distinct changes and a StateFlow holding the current state, both started eagerly in appScope. A
 * canceled login is reported separately, as a single event rather than as a state update.
 */
package nl.pellatix.edition.identity.repositories.impl

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.q42.tolbaaken.Tolbaaken

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.client.NoSessionsDetected
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

import nl.pellatix.common.DpgBrand
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.common.resource.AndroidResourceProvider
import nl.pellatix.domain.base.error
import nl.pellatix.edition.feature.identity.R
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.domain.utils.LoggedInState
import nl.pellatix.edition.identity.domain.utils.toLoggedInState
import nl.pellatix.edition.identity.toParamsMap
import nl.pellatix.edition.identity.utils.AuthAnalyticsDelegate
import nl.pellatix.common.fullName

class AuthenticationFlowHelperImpl(
    private val appScope: CoroutineScope,
    context: Context,
    private val dpgBrand: DpgBrand,
    authAnalyticsDelegate: AuthAnalyticsDelegate,
    resourceProvider: AndroidResourceProvider,
) : AuthenticationFlowHelper {

    /**
     * Seeded lazily from the SDK's current session, so the first read happens on first access to
     * this flow, its derived flows or notifyObservers, which is after the init block has run
     * PipOidc.init.
     */
    private val mutableLoggedInFlow: MutableStateFlow<LoggedInState> by lazy {
        MutableStateFlow(PipOidc.checkSession().toLoggedInState())
    }

    /**
     * Emits only when the state differs from the previous one. The buffer holds up to BUFFER_SIZE
     * pending values and drops the oldest when collectors fall behind. shareIn has no replay here,
     * so a new subscriber sees only changes made after it starts collecting.
     */
    override val loggedInStateChangedFlow: SharedFlow<LoggedInState> by lazy {
        mutableLoggedInFlow.buffer(BUFFER_SIZE, BufferOverflow.DROP_OLDEST)
            .distinctUntilChanged()
            .shareIn(appScope, started = SharingStarted.Eagerly)
    }

    /**
     * Unlike loggedInStateChangedFlow, this keeps the latest value for new collectors. It starts
     * from the state flow's value at the moment of first access.
     */
    override val loggedInStateFlow: StateFlow<LoggedInState> by lazy {
        mutableLoggedInFlow.buffer(BUFFER_SIZE, BufferOverflow.DROP_OLDEST)
            .stateIn(appScope, SharingStarted.Eagerly, mutableLoggedInFlow.value)
    }

    /**
     * A canceled login is sent as an event rather than stored as state. tryEmit in onLoginFailure
     * does not suspend.
     */
    private val _onCancelLoginEvent = mutableSingleEventFlow<Unit>()
    override val onCancelLoginEvent: Flow<Unit> = _onCancelLoginEvent.asFlow()

    init {
        initPipSdk(context, dpgBrand, authAnalyticsDelegate, resourceProvider)
    }

    /**
     * A cancel only fires onCancelLoginEvent and leaves the state untouched. Any other failure
     * re-reads the session through notifyObservers.
     */
    private fun onLoginFailure(result: LoginResult.Failure) {
        Tolbaaken.e { "LoginFailure: ${result.message}" }
        when (result) {
            is LoginResult.Failure.LoginCanceled -> _onCancelLoginEvent.tryEmit(Unit)
            else -> notifyObservers()
        }
    }

    /**
     * Returns true if the user is already logged in or accepts an existing SSO session. Returns
     * false otherwise, including when the user picks a new login; that login is launched in scope
     * and not awaited.
     */
    override suspend fun isSsoSessionFlow(scope: CoroutineScope, activity: FragmentActivity): Boolean {
        if (isLoggedIn()) {
            // don't show single sign on dialog if the user is already logged in.
            return true
        }
        // With no sessions detected, no dialog is shown and the result is false right away.
        val session = PipOidc.checkSso()
        return when (session) {
            is NoSessionsDetected -> false
            is SessionsDetected -> suspendCancellableCoroutine { continuation ->
                try {
                    // The caller stays suspended until the dialog callback or a caught exception
                    // resumes the continuation. If neither happens, it waits until its coroutine
                    // is canceled.
                    PipOidc.showSsoSessionDialog(
                        activity,
                        if (isDarkModeEnabled()) Appearance.DARK else Appearance.LIGHT,
                        session,
                    ) { result: SsoLoginResult ->
                        when (result) {
                            is SsoLoginResult.Success -> {
                                // The state refresh runs asynchronously, so loggedInStateFlow may
                                // still show the old state when this function returns true.
                                notifyObservers()
                                safeResume(continuation, true)
                            }

                            is SsoLoginResult.StartNewLogin -> {
                                // Launched rather than awaited so the caller gets false
                                // immediately. login only opens the custom tab; its outcome
                                // arrives later through callbacks.
                                scope.launch {
                                    login(activity, LoginMedium.SINGLE_SIGN_ON)
                                }
                                safeResume(continuation, false)
                            }

                            else -> safeResume(continuation, false)
                        }
                    }
                } catch (e: Exception) {
                    // An exception while showing the dialog is treated the same as not logging in
                    // through SSO.
                    Tolbaaken.e(throwable = e) { "Something wrong with showSsoSessionDialog()" }
                    safeResume(continuation, false)
                }
            }
        }
    }

    /**
     * Returns once the custom tab is requested. The outcome reaches callers only through the
     * flows: on success loggedInStateFlow is updated, and on cancel onCancelLoginEvent fires.
     */
    override suspend fun login(
        context: Activity,
        loginMedium: LoginMedium,
    ) {
        PipOidc.showLoginCustomTab(
            context = context,
            requestInfo = RequestInfo.Interactive(
                appearance = if (isDarkModeEnabled()) Appearance.DARK else Appearance.LIGHT,
                extraParams = loginMedium.toParamsMap(dpgBrand),
            ),
            onLoginResult = { result ->
                when (result) {
                    is LoginResult.Success -> {
                        notifyObservers()
                    }

                    is LoginResult.Failure -> {
                        onLoginFailure(result)
                    }
                }
            },
        )
    }

    /**
     * Any result other than LoggedOut counts as logged in.
     */
    override fun isLoggedIn(): Boolean {
        return PipOidc.checkSession() != CheckSessionResult.LoggedOut
    }

    override suspend fun logout(activity: Activity) {
        if (isLoggedIn()) {
            // Every outcome, including failure and cancel by the user, re-reads the session. The
            // state is never inferred from the result. When no session exists, nothing is called
            // at all.
            PipOidc.logout(
                context = activity,
                appearance = if (isDarkModeEnabled()) {
                    Appearance.DARK
                } else {
                    Appearance.LIGHT
                },
                onLogoutResult = { logoutResult ->
                    when (logoutResult) {
                        is LogoutResult.Failure -> {
                            Tolbaaken.e(tag = "LOGOUT ERROR") { "${logoutResult.error()}" }
                        }

                        is LogoutResult.Success, LogoutResult.CanceledByUser -> Unit
                    }
                    notifyObservers()
                },
            )
        }
    }

    override suspend fun logoutNoDialog() {
        // Refreshes the state afterwards even if no session existed.
        PipOidc.logoutNonInteractive()
        notifyObservers()
    }

    private fun notifyObservers() {
        // checkSession runs on the IO dispatcher. A MutableStateFlow ignores a value equal to its
        // current one, so repeated refreshes with an unchanged state emit nothing.
        appScope.launch(Coroutines.IO) {
            mutableLoggedInFlow.emit(PipOidc.checkSession().toLoggedInState())
        }
    }

    // Resumes only once; later results from the dialog are ignored.
    private fun safeResume(continuation: CancellableContinuation<Boolean>, value: Boolean) {
        // isActive is false after a resume or a cancellation, so a second or late callback is
        // dropped instead of throwing on a repeated resume.
        if (continuation.isActive) {
            continuation.resume(value)
        }
    }

    private fun initPipSdk(
        appContext: Context,
        dpgBrand: DpgBrand,
        authAnalyticsDelegate: AuthAnalyticsDelegate,
        resourceProvider: AndroidResourceProvider,
    ) {
        with(resourceProvider) {
            val clientId = getString(R.string.pip_go_client_id)
            val oldClientId = getString(R.string.pip_edition_client_id)
            val baseUrl = getString(R.string.pip_base_url)
            val countryCode = getString(R.string.pip_country_code)
            PipOidc.init(
                config = {
                    setClientId(clientId)
                    setOldClientId(oldClientId)
                    if (baseUrl.isNotBlank()) {
                        // setBaseUrl is called only for a non-blank resource value.
                        setBaseUrl(baseUrl)
                    }
                    setAnalyticsDelegate(authAnalyticsDelegate)
                    setCountryCode(countryCode)
                    setAppSiteLogo(R.drawable.ic_site_logo)
                    setAppSiteLogoDark(R.drawable.ic_site_logo)
                    setAppSiteName(dpgBrand.fullName())
                },
                context = appContext,
            )
        }
    }

    private companion object {
        /**
         * Capacity of each derived flow's buffer. For example, with 17 states pending, the oldest
         * one is dropped.
         */
        const val BUFFER_SIZE: Int = 16
    }
}
