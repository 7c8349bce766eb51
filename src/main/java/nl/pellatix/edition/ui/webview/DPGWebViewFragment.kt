/*
 * Shows one web page, given by URL, in a WebView under a toolbar, with a progress bar visible
 * while pages load. newInstance stores the URL in the fragment arguments. onCreateView inflates
 * the binding, configures the WebView and starts loading it, then sets up the toolbar. When the
 * feature flag asks for it, the toolbar and status bar are tinted. Back key releases walk the
 * WebView history before reaching the host.
 */
package nl.pellatix.edition.ui.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import kotlin.LazyThreadSafetyMode

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.common.extensions.colorizeStatusBar
import nl.pellatix.edition.databinding.FragmentWebviewBinding
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.components.toolbar.setupToolbar
import nl.pellatix.edition.util.PhoneFeatureManager

class DPGWebViewFragment : Fragment() {

    lateinit var binding: FragmentWebviewBinding

    /**
     * Read once on first access; NONE skips locking, so it is meant for main-thread use.
     */
    private val url: String? by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(ARG_URL) }
    /**
     * Lazy so that requireContext is called only once the fragment is attached.
     */
    private val featureManager: PhoneFeatureManager by lazy {
        PhoneFeatureManager.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // initWebView runs inside apply, so binding is assigned only after the WebView is
        // configured and loading has started.
        binding = FragmentWebviewBinding.inflate(inflater, container, false).apply {
            initWebView(webview)
            toolbar.setupToolbar<DPGWebViewFragment> {
                Toolbars.ToolbarConfiguration.TextNoIcon(
                    title = getString(R.string.webview_title)
                )
            }

            // Only when the feature manager reports colorized toolbars do both the toolbar and the
            // status bar get the webview_toolbar color.
            if (featureManager.hasColorizedToolbar) {
                val toolbarColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.webview_toolbar
                )
                toolbar.setBackgroundColor(toolbarColor)
                // Skipped without effect if the fragment has no activity or window.
                activity?.window?.colorizeStatusBar(toolbarColor)

            }
        }
        return binding.root
    }

    @SuppressLint
    @Suppress("DEPRECATION")
    private fun initWebView(webView: WebView) {
        // Setup WebView-Settings
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Overview mode with a wide viewport fits the page width to the screen; zoom is
            // allowed, but without on-screen controls.
            loadWithOverviewMode = true
            useWideViewPort = true
            displayZoomControls = false
            setSupportZoom(true)
            defaultTextEncodingName = "utf-8"
        }

        // The next assignment replaces this plain client, so only the subclass below receives
        // callbacks.
        webView.webViewClient = WebViewClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The bar shows when a load starts and hides on finish or on error.
                setProgressBarVisibility(View.VISIBLE)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                setProgressBarVisibility(View.GONE)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)

                // Hiding on error as well keeps a failed load from leaving the bar visible.
                setProgressBarVisibility(View.GONE)
            }
        }

        // Throws if the fragment was created without a url argument, e.g. not through newInstance.
        webView.loadUrl(url!!)

        webView.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
                webView.goBack()
                return@OnKeyListener true
            }
            false
        })
    }

    private fun setProgressBarVisibility(visibility: Int) {
        binding.progressBar.visibility = visibility
    }

    companion object {
        private const val ARG_URL = "url"

        private fun createInstanceArgs(url: String): Bundle = bundleOf(ARG_URL to url)

        fun newInstance(url: String) =
            DPGWebViewFragment().apply {
                // Arguments survive fragment recreation, so the URL is still available after a
                // restore.
                arguments = createInstanceArgs(url)
            }
    }
}
