/*
 * Shows a search screen built with Jetpack Compose inside a Fragment. `onCreateView` tints the
 * status bar, then builds a compose view that gets the view model, logs a screen-open event and
 * draws `RootFragmentView`. `RootFragmentView` passes the view model to the shared search screen
 * and supplies composables for the empty, loading, no-results and error states. It also sends
 * article clicks to the injected router. Errors appear as an indefinite snackbar whose action
 * refreshes the search, and the snackbar is dismissed whenever the search-controls composable is
 * composed.
 */
package nl.pellatix.edition.ui.searchcompose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import be.pellatix.android.news.mobilevk.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.pellatix.common.extensions.colorizeStatusBar
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.search.ui.BaseSearchScreen
import nl.pellatix.edition.search.ui.SearchStateError
import nl.pellatix.edition.search.ui.view.SearchControlsViewWrapper
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.compose.composeView
import nl.pellatix.edition.ui.compose.GenericViews
import nl.pellatix.edition.ui.compose.HandleGenericErrors
import nl.pellatix.edition.viewmodel.SearchComposeViewModel
import nl.pellatix.ui.compose.Empty
import nl.pellatix.ui.compose.Loading
import nl.pellatix.ui.compose.NoResults
import nl.pellatix.ui.compose.simpleLabel

/**
 * Hilt generates the `Hilt_ComposeSearchFragment` base class extended here, and that base performs
 * the field injection.
 */
@AndroidEntryPoint(Fragment::class)
class ComposeSearchFragment : Hilt_ComposeSearchFragment(), HandleGenericErrors {

    /**
     * This is set by injection and read only inside the article click handler.
     */
    @Inject
    lateinit var router: Router

    @Composable
    fun RootFragmentView(
        searchViewModel: SearchComposeViewModel
    ) {
        // Both are remembered, so the snackbar state lasts across recompositions. Jobs launched in
        // this scope are cancelled when `RootFragmentView` leaves composition.
        val snackbarHostState = remember { SnackbarHostState() }
        val coroutineScope = rememberCoroutineScope()
        // The holder is cached from the first composition, and its current value is read after the
        // scaffold.
        val generalErrorState = remember { searchViewModel.generalErrorState }

        Scaffold(
            topBar = {
                SearchToolBar()
            },
        ) { paddingValues ->

            BaseSearchScreen.Search(
                onArticleClick = { articleId, _ ->
                    router.navigateTo(requireActivity(), Router.Destination.Article(ArticleDestination.Default(articleId)))
                },
                searchStateHolder = searchViewModel,
                OnEmpty = { SearchEmpty() },
                OnLoading = { SearchLoading() },
                OnNoResults = { SearchNoResults() },
                OnError = { searchStateError ->
                    showSnackBar(
                        coroutineScope,
                        snackbarHostState,
                        if (searchStateError.error == SearchStateError.NoInternet) {
                            // Only `SearchStateError.NoInternet` gets the connection message; any
                            // other error falls back to the generic text.
                            stringResource(R.string.Default_noConnection_Description)
                        } else {
                            stringResource(R.string.Android_snackbar_error_generic)
                        },
                        stringResource(R.string.Android_snackbar_error_retryButton)
                    )
                },
                SearchView = { onTextChanged ->
                    SearchControlsViewWrapper(onTextChanged)
                    hideSnackBar(coroutineScope, snackbarHostState)
                },
                modifier = Modifier.padding(paddingValues)
            )
        }

        // The snackbar's action button is the retry path, which calls `refreshSearch` on the view
        // model.
        GenericViews.ErrorSnackBar(snackbarHostState) { searchViewModel.refreshSearch() }
        // The general error view is drawn only while the state holds a non-null value.
        generalErrorState.value?.let { GeneralErrorState(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs on every `onCreateView`, so the tint is applied again each time the view is
        // recreated.
        setStatusBarColor()

        return composeView {
            // `viewModel()` returns the same instance across recompositions for the same owner.
            val viewModel: SearchComposeViewModel = viewModel()
            // This call sits in the composable content, so it runs each time that content is
            // composed.
            viewModel.trackNewSearchScreenOpenEvent()
            RootFragmentView(searchViewModel = viewModel)
        }
    }

    private fun setStatusBarColor() {
        // The tint applies only when `colorized_toolbars` is true. If the fragment has no
        // activity, nothing happens.
        if (resources.getBoolean(R.bool.colorized_toolbars)) {
            activity?.window?.let { window ->
                window.colorizeStatusBar(
                    ContextCompat.getColor(requireContext(), R.color.eom_toolbar)
                )
            }
        }
    }

    internal fun showSnackBar(
        scope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
        message: String,
        buttonTitle: String
    ) {
        scope.launch {
            // While a snackbar is showing, a new error is dropped rather than queued.
            // `showSnackbar` suspends until the snackbar is dismissed or its action is pressed,
            // since the duration is `Indefinite`.
            if (snackbarHostState.currentSnackbarData == null) {
                snackbarHostState.showSnackbar(
                    message = message,
                    actionLabel = buttonTitle,
                    duration = SnackbarDuration.Indefinite
                )
            }
        }
    }

    internal fun hideSnackBar(scope: CoroutineScope, snackbarHostState: SnackbarHostState) {
        // If no snackbar is showing, this does nothing.
        scope.launch { snackbarHostState.currentSnackbarData?.dismiss() }
    }

    @Composable
    fun SearchToolBar() {
        // The configured background is transparent, so the visible colour comes from the
        // modifier's header background.
        Toolbars.Toolbar(
            toolbarConfiguration = Toolbars.ToolbarConfiguration.TextNoIcon(
                title = stringResource(R.string.Menu_live_search_title),
                backgroundColor = android.R.color.transparent
            ),
            modifier = Modifier
                .height(56.dp)
                .background(BaseSearchScreen.style.headerBackgroundColor)
        )
    }

    @Composable
    fun SearchEmpty() {
        // This is the state shown before any query, labelled with the search style's text style.
        Empty(
            label = simpleLabel(
                R.string.Search_empty,
                textStyle = BaseSearchScreen.style.searchViewTextStyle
            )
        )
    }

    @Composable
    fun SearchNoResults() {
        // The label uses the same text style as the empty state for visual consistency.
        NoResults(
            label = simpleLabel(
                R.string.Search_Live_NoResults,
                textStyle = BaseSearchScreen.style.searchViewTextStyle
            )
        )
    }

    @Composable
    fun SearchLoading() {
        // The spinner takes its colour from the shared search style.
        Loading(color = BaseSearchScreen.style.loadingSpinnerColor)
    }
}
