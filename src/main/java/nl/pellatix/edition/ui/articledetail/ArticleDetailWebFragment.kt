/*
 * Shows one web page, whose url comes from the fragment arguments, inside the layout's WebView.
 * newInstance stores the url in a Bundle. onCreateView inflates the binding and then sets up the
 * WebView, which reads the url lazily and loads it. A WebViewClient shows the progress bar when a
 * page starts and hides it when the page finishes or fails. A key listener turns the back key into
 * web history navigation while there is history.
 */
package nl.pellatix.edition.ui.articledetail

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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import nl.pellatix.edition.databinding.FragmentArticleDetailWebBinding

class ArticleDetailWebFragment : Fragment() {

    /**
     * Assigned in onCreateView before initWebView runs, so the progress callbacks triggered by
     * loadUrl find it set.
     */
    lateinit var binding: FragmentArticleDetailWebBinding

    /**
     * Read once, on first use inside initWebView; it is null when the fragment was not built
     * through newInstance.
     */
    private val url: String? by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(ARGS_URL) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentArticleDetailWebBinding.inflate(inflater, container, false)
        initWebView(binding.webview)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            displayZoomControls = false
            setSupportZoom(true)
            defaultTextEncodingName = "utf-8"
        }

        webView.webViewClient = WebViewClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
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
                setProgressBarVisibility(View.GONE)
            }
        }

        // Throws if the url argument is missing, so the fragment must be created with newInstance.
        webView.loadUrl(url!!)

        // Let the back key navigate the web view history before leaving the screen
        webView.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
                webView.goBack()
                true
            } else false
        }
    }

    private fun setProgressBarVisibility(visibility: Int) {
        binding.progressBar.visibility = visibility
    }

    companion object {
        private const val ARGS_URL = "url"

        fun newInstance(url: String): ArticleDetailWebFragment {
            return ArticleDetailWebFragment().apply {
                arguments = createInstanceArgs(url)
            }
        }

        private fun createInstanceArgs(url: String): Bundle {
            return bundleOf(
                ARGS_URL to url
            )
        }
    }
}
