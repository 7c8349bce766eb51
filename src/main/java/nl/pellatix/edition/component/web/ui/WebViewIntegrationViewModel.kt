/*
 * Loads an external page into a WebView and exposes what the screen needs as flows: load state,
 * page title, a loading flag, empty-page events and bookmark button state. The init block collects
 * the login state, and each emission reloads through loadExternalUrl. That method resolves headers
 * and the target URL, then publishes Success or Error. The exposed webViewClient feeds page starts
 * and finishes, navigation decisions and errors back into the same flows. The wwwLinks list
 * records URLs kept inside the WebView, and its last entry is the URL used for bookmark checks,
 * bookmark toggling and sharing.
 */
package nl.pellatix.edition.component.web.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.q42.tolbaaken.Tolbaaken

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.LinkedList

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.pellatix.common.extensions.isHtmlEmpty
import nl.pellatix.common.extensions.sameUrlPath
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase
import nl.pellatix.edition.component.web.domain.SetPrivacyGateCookieUseCase
import nl.pellatix.edition.component.web.ui.bookmark.BookmarkStateUiModel
import nl.pellatix.edition.component.web.ui.tracking.WebViewTracker
import nl.pellatix.edition.feature.component.bookmark.BookmarkDelegate
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.usecase.GetWebBasicAuthHeader
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.web.embedded.content.domain.usecase.BookmarkStatusResult
import nl.pellatix.edition.web.embedded.content.domain.usecase.GetWebPageBookmarkStatusUseCase

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

@HiltViewModel
class WebViewIntegrationViewModel @Inject constructor(
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val externalContentResolveUseCase: ExternalContentResolveUseCase,
    private val getWebPageBookmarkStatusUseCase: GetWebPageBookmarkStatusUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    private val setPrivacyGateCookieUseCase: SetPrivacyGateCookieUseCase,
    private val webViewTracker: WebViewTracker,
    private val getWebBasicAuthHeader: GetWebBasicAuthHeader,
    private val bookmarkDelegate: BookmarkDelegate,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read from saved state under the "url" key; if the key is missing, error() throws
     * IllegalStateException and the ViewModel cannot be built.
     */
    private val originalUrl: String =
        savedStateHandle["url"] ?: error("URL param is required")

    /**
     * Set to Loading at the start of each load and to Success or Error when the load resolves; a
     * later main-frame WebView error can replace a Success with Error.
     */
    private val _state = MutableStateFlow<UiState>(UiState.Loading)
    val state = _state.asStateFlow()

    /**
     * Holds the running load so a new loadExternalUrl call can cancel it, which keeps an older
     * resolve from overwriting the state of a newer one.
     */
    private var loadJob: Job? = null

    private val _pageTitle = MutableStateFlow<String?>(null)
    val pageTitle: StateFlow<String?> = _pageTitle.asStateFlow()

    /**
     * Starts true; onPageStarted sets it true and onPageFinished sets it false, except for
     * credential content, which leaves it as it is.
     */
    private val _isLoadingProgress = MutableStateFlow(true)
    val isLoadingProgress: StateFlow<Boolean> = _isLoadingProgress.asStateFlow()

    private val _onPageIsEmpty = mutableSingleEventFlow<WebView>()
    val onPageIsEmpty = _onPageIsEmpty.asFlow()

    /**
     * Starts Disabled and is replaced after each bookmark status lookup.
     */
    private val _bookmarkButtonState = MutableStateFlow<BookmarkStateUiModel?>(BookmarkStateUiModel.Disabled)
    val bookmarkButtonState = _bookmarkButtonState.asStateFlow()
    val bookmarkFeedback = bookmarkDelegate.bookmarkFeedback
    /**
     * Replaced on every load with the resolved headers plus basic auth; this class itself only
     * reads it when logging navigation decisions.
     */
    var extraHeaders = emptyMap<String, String>()

    /**
     * Contains the list of urls opened inside this WebView.
     */
    private val wwwLinks = LinkedList<String>()

    /**
     * tryEmit does not suspend, so it can be called from the evaluateJavascript callback, which is
     * not a coroutine.
     */
    private fun onPageIsEmpty(webView: WebView) {
        _onPageIsEmpty.tryEmit(webView)
    }

    /**
     * Public so the screen can install it on its WebView; every callback reports into this
     * ViewModel's state.
     */
    val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // For credential content the loading flag and title stay as they are, but the
            // empty-page check below still runs.
            if (!ExternalContentResolveUseCase.isCredentialContent(url)) {
                Tolbaaken.d { "WV: loadingVisibility(false)" }
                setLoadingState(false)

                // Only the title is used; a null title leaves the previous title in pageTitle.
                val webViewLoadedEvent = WebViewLoaded(url, view.title)
                webViewLoadedEvent.title?.let { title: String ->
                    setPageTitle(title)
                }
            }

            // The script result arrives asynchronously, so the check uses view.url as it is when
            // the callback runs. The page counts as empty only when sameUrlPath does not match
            // url, contentHeight is 0 and isHtmlEmpty holds; a null view.url is compared as an
            // empty string.
            view.evaluateJavascript("document.documentElement.innerHTML") { html ->
                Tolbaaken.d { "WV: onPageFinishedFull: isHtmlEmpty: ${html.isHtmlEmpty()}" }
                if (!url.sameUrlPath(view.url ?: "") && view.contentHeight == 0 && html.isHtmlEmpty()) {
                   onPageIsEmpty(view)
                }
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Tolbaaken.d { "WV: loadingVisibility(true)" }
            setLoadingState(true)
            Tolbaaken.d { "WV: onPageStarted $url" }
        }

        // Both shouldOverrideUrlLoading overloads end here; returning true keeps the WebView from
        // loading the URL, and a null URL returns false so the WebView loads it.
        private fun shouldOverrideUrlLoadingInternal(view: WebView?, url: String?): Boolean {
            Tolbaaken.d {
                """WV: shouldOverrideUrlLoadingInternalFull
                            url: $url
                            view.url: ${view?.url}
                            view.originalUrl: ${view?.originalUrl}
                            extraHeaders: $extraHeaders"""
            }
            return url?.let(::onRedirect) ?: false
        }

        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
            shouldOverrideUrlLoadingInternal(view, url)

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
            shouldOverrideUrlLoadingInternal(view, request?.url?.toString())

        // The report uses the view's current URL rather than the request URL, and nothing is
        // reported when request, response or view.url is null.
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            val url = view?.url
            if(request != null && errorResponse != null && url != null) {
                onErrorCodeReceived(
                    request.isForMainFrame,
                    errorResponse.reasonPhrase,
                    errorResponse.statusCode,
                    url
                )
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        @Deprecated("Deprecated in API 23")
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            onErrorCodeReceived(
                failingUrl != null && failingUrl == view?.url,
                description ?: "Not provided",
                errorCode,
                failingUrl ?: "Not provided"
            )
            @Suppress("DEPRECATION")
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // Sub-resource failures are dropped here, so they never reach the error state.
            // Main-frame errors are reported here only, without passing them to the base method.
            if (request.isForMainFrame) {
                onErrorCodeReceived(
                    request.isForMainFrame,
                    error.description.toString(),
                    error.errorCode,
                    view.url ?: "Not provided"
                )
            } else {
                super.onReceivedError(view, request, error)
            }
        }

        // Only main-frame errors reach the UI. The description is wrapped in an Exception so it
        // can go through the same error mapping and tracking as load failures.
        private fun onErrorCodeReceived(
            isMainFrame: Boolean,
            description: String,
            errorCode: Int,
            url: String
        ) {
            Tolbaaken.d {
                "WV: onReceivedError $description," +
                    "url: $url. code: $errorCode." +
                    " main frame: $isMainFrame"
            }
            if (isMainFrame) {
                val error = Exception(description)
                onWebViewLoadingError(error, url)
            }
        }
    }

    /**
     * Every login-state emission triggers a full reload, so logging in or out refetches headers
     * and resolves the URL again.
     */
    init {
        launch {
            observeIsLoggedInStateUseCase().collect {
                loginStateChange()
            }
        }
    }

    private fun loginStateChange() {
        Tolbaaken.d {
            "WV:loginStateChange" +
                "$originalUrl, isLogin:${isLoggedInUseCase()}"
        }
        loadExternalUrl()
    }

    /**
     * Credential content, or a URL where sameUrlPath matches originalUrl, always stays in the
     * WebView, and neither is added to wwwLinks. Any other URL goes to the use case. When it
     * returns false, the WebView loads the URL and the URL is appended to wwwLinks. When it
     * returns true, the WebView skips the URL and it is not recorded.
     */
    private fun onRedirect(url: String): Boolean {
        val shouldRedirect = if (ExternalContentResolveUseCase.isCredentialContent(url) ||
            url.sameUrlPath(originalUrl)
        ) {
            false
        } else {
            val redirect = externalContentResolveUseCase.onRedirect(originalUrl, url)
            if (!redirect) wwwLinks.add(url)
            redirect
        }

        // Runs on every navigation decision, including those that add nothing, so the button
        // always reflects the last entry of wwwLinks.
        verifyIsUrlBookmarkable()
        Tolbaaken.d { "WV: $shouldRedirect shouldOverrideUrlLoading $url" }
        return shouldRedirect
    }

    /**
     * Bookmark and Unbookmark both toggle based on the current button state rather than on the
     * action itself; a null state does nothing. Share opens a chooser, and the other actions only
     * log a warning.
     */
    fun onToolbarActionClick(context: Context, action: ToolbarViewData.ToolbarAction) {
        when (action) {
            ToolbarViewData.ToolbarAction.Bookmark -> {
                bookmarkButtonState.value?.let { toggleBookmark(it) }
            }

            ToolbarViewData.ToolbarAction.Unbookmark -> {
                bookmarkButtonState.value?.let { toggleBookmark(it) }
            }

            ToolbarViewData.ToolbarAction.Profile.ProfileGuest -> {
                Tolbaaken.w { "Action was clicked on the WebView, but action is not implemented $action" }
            }

            ToolbarViewData.ToolbarAction.Profile.ProfileUser -> {
                Tolbaaken.w { "Action was clicked on the WebView, but action is not implemented $action" }
            }

            ToolbarViewData.ToolbarAction.FontScale -> {
                Tolbaaken.w { "Action was clicked on the WebView, but action is not implemented $action" }
            }

            is ToolbarViewData.ToolbarAction.Overview -> {
                Tolbaaken.w { "Action was clicked on the WebView, but action is not implemented $action" }
            }

            ToolbarViewData.ToolbarAction.Share -> onShareButtonClick(context)

            ToolbarViewData.ToolbarAction.TextToSpeech -> {
                Tolbaaken.w { "Action was clicked on the WebView, but action is not implemented $action" }
            }
        }
    }

    fun loadExternalUrl() {
        loadJob?.cancel()
        loadJob = launch {
            _state.value = UiState.Loading
            val headers = externalContentResolveUseCase.extraHeaders()
            // Null header values are dropped before basic auth is added; for example, a header A
            // with value "1" and a header B with value null become a map with only A = "1", plus
            // the basic auth header unless Authorization is already present.
            extraHeaders = addWebBasicAuth(buildMap { headers.forEach { (name, value) -> if (value != null) put(name, value) } })
            val result = externalContentResolveUseCase.execute(originalUrl)
            val uiState = when (result) {
                is ResultOf.Success -> {
                    // The URL open is tracked only on success, and always with originalUrl even
                    // when the resolved URL differs.
                    webViewTracker.trackUrlOpen(originalUrl)
                    // The privacy gate cookie is set before Success is published, so it is in
                    // place when observers act on the new state.
                    // Without a credentialed url the original page is loaded.
                    val url = result.value ?: originalUrl.toHttpUrl()
                    setPrivacyGateCookieUseCase(url.toString())
                    UiState.Success(url)
                }
                is ResultOf.Error -> UiState.Error(
                    error = generateGeneralDomainError(result.error),
                    requestedUrl = originalUrl
                )
            }
            _state.value = uiState
            // Appended after every load, whether it succeeded or failed, so after a reload the
            // list ends with originalUrl even if the user had navigated elsewhere.
            wwwLinks.add(originalUrl)
        }
    }

    /**
     * The key check is an exact, case-sensitive map lookup, so an existing "Authorization" header
     * wins and nothing from getWebBasicAuthHeader is added.
     */
    private fun addWebBasicAuth(headers: Map<String, String>): Map<String, String> {
        return when (headers.containsKey("Authorization")) {
            true -> headers
            false -> headers + getWebBasicAuthHeader()
        }
    }

    private fun setLoadingState(isLoading: Boolean) {
        _isLoadingProgress.value = isLoading
    }

    private fun setPageTitle(title: String) {
        _pageTitle.value = title
    }

    /**
     * Stores the URL that failed rather than originalUrl, so the Error state can point at a page
     * navigated to inside the WebView.
     */
    private fun onWebViewLoadingError(throwable: Throwable, url: String) {
        _state.value = UiState.Error(error = generateGeneralDomainError(throwable), requestedUrl = url)
        webViewTracker.trackLoadingError(throwable, url)
    }

    /**
     * Bookmarked removes the bookmark and NotBookmarked adds it, each using the URL stored in the
     * model; the tracker receives true for an add and false for a removal. The status is then
     * re-checked so the button shows the outcome.
     */
    fun toggleBookmark(model: BookmarkStateUiModel) {
        launch {
            when (model) {
                is BookmarkStateUiModel.Bookmarked -> {
                    bookmarkDelegate.unBookmarkContent(contentId = model.url)
                    webViewTracker.trackBookmarkEvent(model.url, false)
                }
                BookmarkStateUiModel.Disabled -> {
                    // Do nothing
                }
                is BookmarkStateUiModel.NotBookmarked -> {
                    bookmarkDelegate.bookmarkContent(contentId = model.url)
                    webViewTracker.trackBookmarkEvent(model.url, true)
                }
            }
            verifyIsUrlBookmarkable()
        }
    }

    /**
     * Returns the launched Job.
     */
    internal fun onBookmarkFeedbackShown() = launch {
        bookmarkDelegate.onBookmarkFeedbackShown()
    }

    /**
     * Without an argument, the last entry of wwwLinks is looked up; the lookup runs in its own
     * coroutine, so calls can overlap.
     */
    private fun verifyIsUrlBookmarkable(url: String? = null) {
        launch {
            val lastUrl = url ?: wwwLinks.last
            val result = getWebPageBookmarkStatusUseCase(lastUrl!!)
            _bookmarkButtonState.value = result.mapToUiModel()
        }
    }

    /**
     * The model takes wwwLinks.last at mapping time, not the URL that was queried, so a navigation
     * during the lookup attaches the status to the newer URL.
     */
    private fun BookmarkStatusResult.mapToUiModel(): BookmarkStateUiModel {
        return when (this) {
            is BookmarkStatusResult.Bookmarked -> BookmarkStateUiModel.Bookmarked(wwwLinks.last)
            is BookmarkStatusResult.Disabled -> BookmarkStateUiModel.Disabled
            is BookmarkStatusResult.NotBookmarked -> BookmarkStateUiModel.NotBookmarked(wwwLinks.last)
        }
    }
    private fun onShareButtonClick(context: Context) {
        wwwLinks.lastOrNull()
            ?.let { it.toHttpUrl() }
            ?.let { url: HttpUrl -> "${url.scheme}://${url.host}${url.encodedPath}" }
            ?.let { shareUrl ->
                val title = pageTitle.value
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TITLE, title)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    shareUrl
                )
                context.startActivity(Intent.createChooser(shareIntent, title))
            }
    }

    /**
     * Lets the resolve use case clean its redirect handler for originalUrl when the ViewModel is
     * destroyed.
     */
    override fun onCleared() {
        externalContentResolveUseCase.cleanRedirectHandler(originalUrl)
    }

    fun logout(activity: Activity) {
        launch {
            authenticationFlowHelper.logout(activity)
        }
    }

    /**
     * Success overrides toString to print only the URL, so logs of the state show the bare
     * address.
     */
    sealed class UiState {
        data object Loading : UiState()
        data class Success(val url: HttpUrl) : UiState() {
            override fun toString(): String = url.toString()
        }
        data class Error(val error: DomainError, val requestedUrl: String) : UiState()
    }
}
