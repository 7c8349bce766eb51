/*
 * Drives a screen that shows an external web page: the "url" argument from saved state is resolved
 * through ExternalContentResolveUseCase, and the outcome is published on viewState as Loading,
 * Success or Error. Every login state emission starts a new load, and the previous load is
 * cancelled first. The web page's redirects go through onWebRedirect, which either leaves them to
 * the web view or turns them into back, login, debug-page or deeplink navigation events on
 * navigationEvent.
 */
package nl.pellatix.edition.component.web.endofyear

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.common.extensions.sameUrlPath
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase
import nl.pellatix.edition.component.web.domain.SetPrivacyGateCookieUseCase
import nl.pellatix.edition.component.web.ui.tracking.WebViewTracker
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.navigation.model.toArticleDestination
import nl.pellatix.ui.utils.toViewData
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

@HiltViewModel
class EndOfYearReviewViewModel @Inject constructor(
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    private val externalContentResolveUseCase: ExternalContentResolveUseCase,
    private val setPrivacyGateCookieUseCase: SetPrivacyGateCookieUseCase,
    private val webViewTracker: WebViewTracker,
    private val deeplinkDestinationConverter: DeeplinkDestinationConverter,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Construction fails with IllegalStateException when this chain yields null, so every later
     * method can rely on a non-null url.
     */
    internal val originalUrl: String = savedStateHandle.get<String>("url")
        .withDarkModeParameter(isDarkModeEnabled())
        ?: throw IllegalStateException("URL param is required")

    /**
     * Starts as Loading, and each call to loadExternalUrl resets it to Loading before resolving.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    private val _navigationEvent = mutableSingleEventFlow<NavigationEvent>()
    val navigationEvent: Flow<NavigationEvent> = _navigationEvent

    /**
     * Keeps the latest load so the next login emission can cancel it before starting another.
     */
    private var loginReloadJob: Job? = null

    init {
        // Reload the page whenever the login state changes
        launch {
            // Each emission starts a new load job; the earlier one is cancelled first.
            observeIsLoggedInStateUseCase().collect {
                loginReloadJob?.cancel()
                loginReloadJob = loadExternalUrl()
            }
        }
    }

    /**
     * Article-detail deeplinks become an in-app article route; any other url, including one the
     * converter cannot map, is emitted unchanged as a generic deeplink event.
     */
    fun navigateToDeeplink(url: String) {
        val converted = deeplinkDestinationConverter.toDeeplink(Uri.parse(url))
        if (converted is Deeplink.ArticleDetail) {
            _navigationEvent.tryEmit(NavigationEvent.Route.Articles(destination = converted.toArticleDestination()))
        } else {
            _navigationEvent.tryEmit(NavigationEvent.Deeplink(url))
        }
    }

    /**
     * Returns true when the redirect has been handled by emitting a navigation event, and false
     * when the web view should load it itself, which happens for credential content and for urls
     * with the same path as originalUrl.
     */
    fun onWebRedirect(url: String): Boolean {
        return if (!ExternalContentResolveUseCase.isCredentialContent(url)
            && !url.sameUrlPath(originalUrl)
        ) {
            when {
                url.contains("https://close") -> navigateBack()
                url.contains("login", ignoreCase = true) -> navigateToLogin()
                url.contains("mijn2025/debug.html") -> navigateToDebugPage(url)
                else -> navigateToDeeplink(url)
            }
            true
        } else {
            false
        }
    }

    fun navigateBack() {
        _navigationEvent.tryEmit(NavigationEvent.Action.Back)
    }

    fun navigateToLogin() {
        // Login is requested as logged out, with the TEMPTATION medium.
        _navigationEvent.tryEmit(NavigationEvent.Router.Login(isLoggedIn = false, loginMedium = LoginMedium.TEMPTATION))
    }

    fun navigateToDebugPage(url: String) {
        _navigationEvent.tryEmit(NavigationEvent.Route.EndOfYear(url = url))
    }

    /**
     * The Job is returned so the login collector in init can cancel a load that is still running.
     */
    fun loadExternalUrl(): Job = launch {
        _viewState.emit(ViewState.Loading)

        val page = externalContentResolveUseCase.execute(originalUrl)

        when (page) {
            // Without a credentialed url the original page is loaded.
            is ResultOf.Success -> onSuccess(page.value ?: originalUrl.toHttpUrl())
            is ResultOf.Error -> onError(page.error)
        }
    }

    /**
     * Tracking records originalUrl, not the resolved url, and the privacy cookie is set for the
     * resolved url before Success is published.
     */
    private suspend fun onSuccess(url: HttpUrl) {
        webViewTracker.trackUrlOpen(originalUrl)
        setPrivacyGateCookieUseCase(url.toString())
        _viewState.emit(ViewState.Success(url.toString()))
    }

    /**
     * The error state carries originalUrl as the requested url, whatever the resolver was working
     * on.
     */
    private suspend fun onError(error: Throwable) {
        _viewState.emit(
            ViewState.Error(
                errorViewData = generateGeneralDomainError(error).toViewData(),
                requestedUrl = originalUrl,
            )
        )
    }
}
