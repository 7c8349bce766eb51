/*
 * Drives the interactive login from the state of a ChromeTabViewModel. On a first start it asks
 * the view model to prepare a custom tab for the login URL taken from the launch intent, and opens
 * that tab once the state reaches CHROME_TABS_READY. A callback deep link, whether it comes in the
 * first intent or through onNewIntent, goes back to the view model. A failed tab setup switches to
 * a WebView fallback, and LOGIN_COMPLETE closes the activity. The tabLaunched flag survives
 * recreation and lets onResume tell a closed tab from a pending one.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.net.URL
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.MissingWebViewPackageException
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * Runs the interactive login: opens the authorize URL in a custom tab and receives the
 * pipoidc://callback deep link, or falls back to a WebView when no custom tab provider exists.
 * The result reaches PipOidc's custom tab callback.
 */
class PipLoginActivity : AppCompatActivity() {

    /**
     * Scoped to this activity's ViewModelStore, so the login state outlives configuration changes;
     * tabLaunched is restored separately from the saved bundle.
     */
    private val viewModel: ChromeTabViewModel by viewModels()

    /**
     * Parsed from the string extra that createIntent stores under KEY_URL; lazy, so the intent is
     * read on first use.
     */
    private val loginUrl by lazy { URL(intent.getStringExtra(KEY_URL)) }

    /** True once the tab was opened; coming back without a callback means the user closed it. */
    private var tabLaunched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before collection starts, so a recreated activity that already opened the tab
        // does not open it a second time.
        tabLaunched = savedInstanceState?.getBoolean(KEY_TAB_LAUNCHED) ?: false
        val appearance = appearance()
        // Worked out once and used both for the tab toolbar and for the WebView fallback.
        val colorRes = if (appearance == Appearance.DARK) R.color.pip_oidc_toolbar_dark else R.color.pip_oidc_toolbar_light

        lifecycleScope.launch {
            // Collection stops below STARTED and starts again on each return to STARTED, so the
            // latest state is delivered again; the tabLaunched check keeps a repeated
            // CHROME_TABS_READY from reopening the tab.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state.state) {
                        // takeIf skips the launch once the tab is open. The flag is set before
                        // startActivity so that onResume, after the user comes back from the tab,
                        // sees it.
                        ChromeTabLoginState.CHROME_TABS_READY -> state.launchIntent?.takeIf { !tabLaunched }?.let {
                            tabLaunched = true
                            startActivity(it)
                        }
                        ChromeTabLoginState.CHROME_TABS_INIT_ERROR -> showWebViewFallback(loginUrl, appearance, colorRes)
                        ChromeTabLoginState.LOGIN_COMPLETE -> finish()
                        else -> Unit
                    }
                }
            }
        }
        // A launch that already carries the deep link goes straight to the view model. Otherwise
        // the tab is prepared only on a fresh creation, because after recreation the view model
        // already holds the state.
        val callback = intent.data
        if (callback != null) {
            viewModel.handleDeepLink(callback)
        } else if (savedInstanceState == null) {
            viewModel.launchCustomTabs(this, loginUrl, colorRes)
        }
    }

    /**
     * Callback deep links land here while the activity is running; clearing the flag keeps
     * onResume from treating the return as a cancellation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let {
            tabLaunched = false
            viewModel.handleDeepLink(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // All three must hold: the tab was opened, the state is still CHROME_TABS_READY, and the
        // launch intent carried no callback.
        if (tabLaunched && viewModel.state.value.state == ChromeTabLoginState.CHROME_TABS_READY && intent.data == null) {
            // Back from the tab without a callback: the user closed it.
            PipOidc.onCustomTabLoginResult(LoginResult.Failure.LoginCanceled())
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onCreate can restore it after process death or recreation.
        outState.putBoolean(KEY_TAB_LAUNCHED, tabLaunched)
    }

    /**
     * The code verifier from createIntent is passed on, and an empty one is used when the extra is
     * absent. The result goes to PipOidc, and runOnUiThread lets the callback finish the activity
     * from any thread.
     */
    private fun showWebViewFallback(loginUrl: URL, appearance: Appearance, colorRes: Int) {
        val webView = try {
            PipOidc.buildLoginWebView(this, loginUrl, intent.getStringExtra(KEY_VERIFIER).orEmpty()) { result ->
                PipOidc.onCustomTabLoginResult(result)
                runOnUiThread { finish() }
            }
        } catch (e: MissingWebViewPackageException) {
            PipOidc.onCustomTabLoginResult(LoginResult.Failure.NoCustomTabOrWebViewException(e))
            finish()
            return
        }
        setContent { WebViewFallbackLogin(this, webView, appearance, colorRes) }
    }

    /**
     * Uses the typed getSerializableExtra on API 33 and up and the untyped one below it; DEFAULT
     * is used when the extra is absent or of another type.
     */
    @Suppress("DEPRECATION")
    private fun appearance(): Appearance =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra(KEY_APPEARANCE, Appearance::class.java)
        else
            intent.getSerializableExtra(KEY_APPEARANCE) as? Appearance) ?: Appearance.DEFAULT

    companion object {
        private const val KEY_APPEARANCE = "appearance"
        private const val KEY_URL = "loginUrl"
        private const val KEY_VERIFIER = "codeVerifier"
        private const val KEY_TAB_LAUNCHED = "tabLaunched"

        /**
         * The URL travels as a string and loginUrl parses it again; the verifier is read only by
         * the WebView fallback.
         */
        fun createIntent(context: Context, appearance: Appearance, loginUrl: URL, codeVerifier: String): Intent =
            Intent(context, PipLoginActivity::class.java)
                .putExtra(KEY_APPEARANCE, appearance)
                .putExtra(KEY_URL, loginUrl.toString())
                .putExtra(KEY_VERIFIER, codeVerifier)
    }
}
