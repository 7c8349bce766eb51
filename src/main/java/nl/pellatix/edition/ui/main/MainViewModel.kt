/*
 * Decides which screen the app starts on and turns incoming links and navigation requests into
 * one-shot events for the UI. validateState asks LaunchStateResolver for a LaunchState, maps it to
 * a MainViewState and publishes it, and only then handles any startup deeplink in the intent. URLs
 * are converted to a Deeplink, then to either a NavigationEvent or a Router.Destination, each sent
 * through its own single-event flow. previousIntent and consentJob carry state between calls, so a
 * deeplink is not handled twice and only one consent collector runs at a time.
 */
package nl.pellatix.edition.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.domain.messaging.SuppressFirebaseInAppMessagingUseCase
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.StartupDeeplinkHandler
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.navigation.model.NavigationRoute
import nl.pellatix.edition.push.ui.PushSettingsDelegate
import nl.pellatix.edition.ui.compose.navigation.DeeplinkState
import nl.pellatix.edition.ui.compose.navigation.DeeplinkToNavigationEventMapper
import nl.pellatix.edition.ui.launcher.LauncherParams
import nl.pellatix.edition.viewmodel.onboarding.OnboardingStepDelegate
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import nl.pellatix.network.httpnetwork.ApiHostRepo

/**
 * Onboarding, deeplink-tracking and push-settings behaviour is delegated to the injected
 * delegates, so their members are part of this ViewModel's API. trackDeeplink, used in
 * processDeeplink, comes from StartupDeeplinkTrackingDelegate.
 */
@HiltViewModel
internal class MainViewModel @Inject constructor(
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val apiHostRepo: ApiHostRepo,
    private val consentManager: ConsentManager,
    private val configProvider: ConfigProvider,
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    onboardingStepDelegate: OnboardingStepDelegate,
    private val pushTokenRepository: PushTokenRepository,
    private val stateResolver: LaunchStateResolver,
    private val startupDeeplinkHandler: StartupDeeplinkHandler,
    startupDeeplinkTrackingDelegate: StartupDeeplinkTrackingDelegate,
    private val suppressFirebaseInAppMessagingUseCase: SuppressFirebaseInAppMessagingUseCase,
    pushSettingsDelegate: PushSettingsDelegate,
    private val deeplinkToNavigationEventMapper: DeeplinkToNavigationEventMapper,
    private val deeplinkDestinationConverter: DeeplinkDestinationConverter,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    OnboardingStepDelegate by onboardingStepDelegate,
    StartupDeeplinkTrackingDelegate by startupDeeplinkTrackingDelegate,
    PushSettingsDelegate by pushSettingsDelegate {
    /**
     * Set only after an intent yielded a deeplink that was handled. An intent without a deeplink
     * is not remembered, so it is checked again on the next call.
     */
    private var previousIntent: Intent? = null

    /**
     * Job of the coroutine currently collecting login-state changes, or null before
     * checkConsentOnLoginStateChange runs.
     */
    private var consentJob: Job? = null

    private val _viewState = MutableStateFlow<MainViewState>(MainViewState.Loading)
    val viewState: StateFlow<MainViewState> = _viewState.asStateFlow()

    private val _deeplinkEvent = mutableSingleEventFlow<Router.Destination>()
    val deeplinkEvent = _deeplinkEvent.asFlow()

    private val _navigationEvent = mutableSingleEventFlow<NavigationEvent>()
    val navigationEvent = _navigationEvent.asFlow()

    /**
     * True when the saved state contains an article destination.
     */
    internal val wasLaunchedWithArticleDestination = savedStateHandle.get<Any>("ARTICLE_DESTINATION") != null

    /**
     * Goes straight to handleDeeplink, even when the converter reports an undefined deeplink.
     */
    fun onDeeplinkEvent(url: String) {
        handleDeeplink(deeplinkDestinationConverter.toDeeplink(Uri.parse(url)))
    }

    /**
     * A URL the converter does not recognise becomes a plain Url destination that keeps the title.
     * A recognised URL takes the same path as onDeeplinkEvent, and the title is dropped.
     */
    fun onUrlEvent(url: String, title: String?) {
        val deeplink = deeplinkDestinationConverter.toDeeplink(Uri.parse(url))

        if (deeplink is Deeplink.Undefined) {
            _deeplinkEvent.tryEmit(Router.Destination.Url(url, title))
        } else {
            handleDeeplink(deeplink)
        }
    }

    fun checkSsoSession(activity: FragmentActivity) {
        launch {
            authenticationFlowHelper.isSsoSessionFlow(this, activity)
        }
    }

    /**
     * The state is emitted before processDeeplink, so the UI has its target screen before any
     * deeplink event arrives. For Restart, preferences are cleared and hosts and push token are
     * updated before Restart is emitted.
     */
    fun validateState(activity: Activity, intent: Intent?) = launch {
        val state = when (val resolvedState = stateResolver.resolve(activity, intent)) {
            is LaunchState.Restart -> MainViewState.Restart.also {
                clearAppPreferences(activity, resolvedState.launcherParams)
            }

            LaunchState.Onboarding -> MainViewState.Onboarding.also {
                // Firebase::inAppMessage should not be displayed within onboarding
                suppressFirebaseInAppMessagingUseCase(true)
            }

            LaunchState.Home -> MainViewState.Home.also {
                // Leaving onboarding turns Firebase in-app messages back on.
                suppressFirebaseInAppMessagingUseCase(false)
            }

            is LaunchState.GooglePlayServicesError -> MainViewState.GooglePlayServicesError(resultCode = resolvedState.resultCode)
        }
        _viewState.emit(state)

        processDeeplink(intent)
    }

    /**
     * A repeated call with the same intent, such as a second validateState call, returns here. A
     * null intent is never passed to startupDeeplinkHandler.
     */
    suspend fun processDeeplink(intent: Intent?) {
        // Prevent handling the deeplink of the same intent twice
        if (previousIntent == intent) {
            return
        }
        val deeplink = intent?.let { startupDeeplinkHandler.getDeeplink(it) }
        if (deeplink != null) {
            handleDeeplink(deeplink.deeplink)
            trackDeeplink(deeplink)
            previousIntent = intent
        }
    }

    /**
     * Branches are tried in order, so Action.Back must come before the broader Action case. Back
     * and all Route events are forwarded. Any other Action, and Url, Deeplink and Router events,
     * are ignored here.
     */
    fun onNavigationEvent(navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is NavigationEvent.Route.Edition,
            is NavigationEvent.Route,
            is NavigationEvent.Action.Back,
            -> _navigationEvent.tryEmit(navigationEvent)
            is NavigationEvent.Action,
            is NavigationEvent.Url,
            is NavigationEvent.Deeplink,
            is NavigationEvent.Router,
            -> Unit
        }
    }

    /**
     * The mapper decides between the two outputs. A Deeplink state goes to the Router destination
     * flow, and an Event state goes straight to the navigation flow.
     */
    private fun handleDeeplink(deeplink: Deeplink) {
        when (val state = deeplinkToNavigationEventMapper.invoke(deeplink)) {
            is DeeplinkState.Deeplink -> emitDeeplinkEvent(deeplink)
            is DeeplinkState.Event -> _navigationEvent.tryEmit(state.navigationEvent)
        }
    }

    /**
     * When the converter finds no destination for the deeplink, nothing is emitted.
     */
    private fun emitDeeplinkEvent(deeplink: Deeplink) {
        deeplinkDestinationConverter.toDestination(deeplink)?.let { destination ->
            _deeplinkEvent.tryEmit(destination)
        }
    }

    /**
     * Read from the config on every access, so it follows the current payloadHomeOverview flag.
     */
    val startRoute: String get() = when {
        configProvider.payloadHomeOverview.enabled -> NavigationRoute.Home.route
        else -> NavigationRoute.Today.route
    }

    fun checkConsentOnLoginStateChange(activity: Activity) {
        launch {
            // Consent is refreshed on every login-state emission until the launched coroutine is
            // cancelled. Each call replaces the previous collector.
            consentJob?.cancel()
            // The Job of this launched coroutine is stored, so the next call to this method
            // cancels this collector before starting its own.
            consentJob = currentCoroutineContext()[Job]
            observeIsLoggedInStateUseCase().collect {
                consentManager.refreshConsent(activity)
            }
        }
    }

    fun onLogoutEvent(activity: Activity) {
        launch {
            authenticationFlowHelper.logout(activity)
        }
    }

    /**
     * Runs on the IO dispatcher. It wipes all default shared preferences, then applies new API
     * hosts and stores the new push token. The returned Boolean is the result of
     * handlePushTokenChange.
     */
    private suspend fun clearAppPreferences(context: Context, launcherParams: LauncherParams): Boolean = withContext(Coroutines.IO) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.edit {
            clear()
        }
        launcherParams.updateNewHosts(apiHostRepo)
        launcherParams.handlePushTokenChange { token -> pushTokenRepository.setPushToken(token) }
    }
}
