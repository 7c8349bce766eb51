/*
 * Runs a web-based subscription flow inside a WebView and reports back to the caller whether it
 * finished. onCreate sets the layout and toolbar, connects the web view client to the view model,
 * and then, in one coroutine, configures the WebView before loading the page built from the "url"
 * extra. The view model's state flow decides the outcome: success returns RESULT_OK with a flag
 * and closes the activity, while an error shows a dialog that closes it when dismissed. Back and
 * home navigation walk the WebView history before leaving.
 */
package nl.pellatix.edition.ui.subscription

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTracker
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.ui.compose.andInDarkMode
import nl.pellatix.edition.ui.subscription.SubscriptionViewState.Loading
import nl.pellatix.edition.ui.subscription.SubscriptionViewState.Success
import nl.pellatix.edition.ui.subscription.SubscriptionViewState.WebViewError

@AndroidEntryPoint(AppCompatActivity::class)
open class SubscriptionActivity : Hilt_SubscriptionActivity() {

    @Inject
    lateinit var cimTracker: CimTracker

    /**
     * Throws IllegalStateException on first access if the intent carries no "url" extra, which
     * happens when createIntent was given a null url.
     */
    val baseUrl: String by lazy {
        checkNotNull(intent.getStringExtra("url"))
    }

    /**
     * onCreate passes the view model to this client, so whatever the client reports reaches
     * viewState.
     */
    val webViewClient by lazy {
        SubscriptionWebViewClient.createInstance(this)
    }

    val urlBuilder by lazy {
        SubscriptionUrlBuilder(resources)
    }

    val viewModel: SubscriptionViewModel by lazy {
        ViewModelProvider(this).get(SubscriptionViewModel::class.java)
    }

    /**
     * Looked up on every access, never cached; it throws if the layout in use has no R.id.webview,
     * so any "layout_override" layout must contain one.
     */
    val webview: WebView
        get() = findViewById<WebView>(R.id.webview)!!

    private var errorDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A caller can swap the layout through the "layout_override" extra; without it the default
        // container layout is used.
        setContentView(
            intent.getIntExtra(
                "layout_override",
                R.layout.subscription_webview_container_dpg
            )
        )
        // The safe call means a layout without this view simply gets no toolbar.
        findViewById<ComposeView>(R.id.subscriptionToolbar)?.apply {
            setContent {
                Toolbar(ToolbarViewData(navigation = ToolbarViewData.ToolbarNavigation.None, content = ToolbarViewData.Content.Image(drawable = R.drawable.logo_dpg_account.andInDarkMode(
                    R.drawable.logo_dpg_account_night
                ))))
            }
        }
        // Set before the page loads, so the view model hears from the client from the first page
        // onward.
        webViewClient.setCallback(viewModel)
        observeSubscriptionViewState()
        // Both steps run in order: tweakWebView suspends while it reads the user agent, and only
        // after that does the page load, so the first request already uses the configured client
        // and settings.
        lifecycleScope.launch {
            tweakWebView()
            loadSubscriptionPage()
        }
    }

    override fun onDestroy() {
        // The listener is removed first, so dismissing the dialog here does not call finish()
        // again during destruction.
        errorDialog?.setOnDismissListener(null)
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroy()
        webview.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            if (webview.canGoBack()) {
                webview.goBack()
            } else {
                finish()
            }
            true
        } else

            super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    fun observeSubscriptionViewState() {
        lifecycleScope.launch {
            // Collection stops while the activity is below STARTED and restarts when it returns,
            // so no dialog is shown and finish() is not called while the activity is in the
            // background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect {
                    when (it) {
                        is Loading -> Unit
                        is WebViewError -> handleError(it.error)
                        is Success -> handleSuccess()
                    }
                }
            }
        }
    }

    fun handleSuccess() {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("isFlowSuccessfullyFinished", true)
            }
        )
        finish()
    }

    fun handleError(error: Throwable) {
        // Only one error dialog is shown at a time; another error that arrives while it is visible
        // is dropped.
        if (errorDialog?.isShowing == true) return
        // The OK button and any other dismissal both end the activity.
        errorDialog = AlertDialog.Builder(this)
            .setMessage(error.message)
            .setPositiveButton(android.R.string.ok) { _: DialogInterface, _: Int -> finish() }
            .setOnDismissListener { finish() }
            .show()
    }

    /**
     * Every exit, whether success, error or back, plays the slide-out-to-right animation with no
     * enter animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }

    suspend fun tweakWebView() {
        webview.webViewClient = webViewClient
        webview.webChromeClient = WebChromeClient()
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // The tracker's user agent is read on the IO dispatcher; a null value keeps the WebView's
        // default user agent.
        withContext(Coroutines.IO) { cimTracker.userAgent }?.let { webview.settings.userAgentString = it }

        // Darkening is only configured where the installed WebView supports it, and it follows the
        // app's current dark-mode setting.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webview.settings, isDarkModeEnabled())
        }
    }

    fun loadSubscriptionPage() {
        // The allow-list is checked against the rebuilt URL, not the raw extra, so the added query
        // parameters never affect the prefix match.
        val finalUrl = urlBuilder.subscriptionUrl(baseUrl)

        // Only load the page when it starts with one of the whitelisted base URLs.
        val isValidUrl =
            resources.getStringArray(R.array.subscription_sdk_subscribe_base_url_whitelist)
                .filter { finalUrl.startsWith(it) }
                .isNotEmpty()

        if (isValidUrl) {
            webview.loadUrl(finalUrl)
        } else {
            // A URL with no allowed prefix is never loaded; the generic error dialog then closes
            // the activity.
            handleError(IllegalArgumentException(getString(R.string.subscription_sdk_generic_error_message)))
        }
    }

    companion object {
        /**
         * The class parameter lets a caller start a subclass of this activity with the same "url"
         * extra.
         */
        fun createIntent(
            targetActivity: Class<out SubscriptionActivity>,
            context: Context,
            url: String?
        ): Intent {
            return Intent(context, targetActivity).apply {
                putExtra("url", url)
            }
        }

        // Written from its callers (the older paywalls' fragment delegates): the result handleSuccess sets.
        fun isOkResult(intent: Intent?) = intent?.getBooleanExtra("isFlowSuccessfullyFinished", false) ?: false
    }
}
