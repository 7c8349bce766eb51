/*
 * Shows a web page inside a fragment whose Compose UI follows the state of a view model scoped to
 * the activity. That state selects a loading placeholder, an error screen whose dismiss action
 * reloads, or the page itself. While the view model reports loading progress, the page is kept
 * hidden and a fading spinner is shown over it. Items emitted by the view model's empty-page flow
 * are stepped back in their history, or the activity's back dispatch runs if they have none.
 */
package nl.pellatix.edition.component.web.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.component.web.ui.InjectWebView
import nl.pellatix.edition.component.web.ui.WebViewIntegrationViewModel
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.ui.utils.toViewData
import nl.pellatix.ui.widget.genericviews.GenericViews

/**
 *  A fragment that displays internet pages accessed from the application through a WebView.
 */
@AndroidEntryPoint(Fragment::class)
class WebViewIntegrationFragment : Hilt_WebViewIntegrationFragment() {

    /**
     * Scoped to the hosting activity, so the fragment shares this instance with that activity.
     */
    private val viewModel: WebViewIntegrationViewModel by activityViewModels()

    companion object {
        fun newInstance(url: String): WebViewIntegrationFragment = WebViewIntegrationFragment().apply {
            // The page displayed comes from the view model's Success state, not from this argument
            // directly.
            arguments = bundleOf("url" to url)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Collection pauses whenever the lifecycle drops below STARTED.
                val state by viewModel.state.collectAsStateWithLifecycle()
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Copying the delegated state into a local value lets the `is` branches
                    // smart-cast it.
                    when (val currentState = state) {
                        is WebViewIntegrationViewModel.UiState.Success -> InternetPage(state = currentState)
                        WebViewIntegrationViewModel.UiState.Loading -> GenericViews.LoadingStateArticle()
                        is WebViewIntegrationViewModel.UiState.Error -> ErrorScreen(
                            viewData = currentState.error.toViewData(),
                            onDismiss = { viewModel.loadExternalUrl() }
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun InternetPage(state: WebViewIntegrationViewModel.UiState.Success) {
        val isLoading by viewModel.isLoadingProgress.collectAsStateWithLifecycle()

        // Zero alpha hides the page while keeping it in composition, so it keeps loading instead
        // of being recreated.
        val alpha: Modifier = if (isLoading) Modifier.alpha(0f) else Modifier.alpha(1f)
        // The constant key starts this collector once and does not restart it on recomposition. It
        // runs until InternetPage leaves composition.
        LaunchedEffect(key1 = Unit) {
            viewModel.onPageIsEmpty.collect {
                if (it.canGoBack()) {
                    it.goBack()
                } else {
                    // Signal to the activity that the webview cannot go back
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
        InjectWebView(
            modifier = alpha,
            url = state.url.toString(),
            viewModel.webViewClient,
            viewModel.extraHeaders,
            logout = {
                viewModel.logout(requireActivity())
                activity?.finish()
                onDestroy()
            },
        )
        // The parent Box centres this spinner over the hidden page.
        AnimatedVisibility(
            visible = isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            CircularProgressIndicator()
        }
    }
}
