/*
 * Shows the bookmarks screen. A stateful entry point gets a BookmarksViewModel through Hilt,
 * collects its refreshing flag and list state, passes its navigation events to the caller and
 * reports screen views. It then hands all of this to a stateless overload. That overload wraps the
 * content in a Scaffold with a toolbar and pull-to-refresh, and draws one body for each
 * BookmarkListState case. User actions go back to the view model only through the callbacks passed
 * in, so the stateless overload can be driven with any state and handlers.
 */
package nl.pellatix.edition.bookmark.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.bookmark.BookmarksViewModel
import nl.pellatix.edition.bookmark.onboarding.BookmarksEmptyContent
import nl.pellatix.edition.bookmark.onboarding.BookmarksLoginRequiredContent
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.list.teaser.ui.ListInteraction
import nl.pellatix.edition.list.teaser.ui.ListTeaserList
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.ui.components.load.LoadMoreButtonViewData
import nl.pellatix.edition.ui.components.load.LoadMoreState
import nl.pellatix.edition.ui.components.refresh.PullRefreshContent
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.ui.widget.genericviews.GenericViews

/**
 * Fixed load-more button data in the Loading state, with a plain default TextStyle and sample
 * label text.
 */
val loadMoreViewDataPreview = LoadMoreButtonViewData(
    LoadMoreState.Loading,
    RawString("more plx"),
    TextStyle(),
    false,
)

@Composable
fun BookmarksScreen(onNavigateEvent: (NavigationEvent) -> Unit) {
    // Resolved from the nearest ViewModelStoreOwner, so the same instance outlives recompositions
    // and configuration changes.
    val viewModel: BookmarksViewModel = hiltViewModel()
    // Remembered so one snackbar host persists across recompositions; it is handed down to the
    // error content.
    val snackbarHostState = remember { SnackbarHostState() }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause in the background.
    val isRefreshing by viewModel.isRefreshingFlow.collectAsStateWithLifecycle()
    val listState by viewModel.bookmarkListStateFlow.collectAsStateWithLifecycle()

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        viewModel.navigateEvent.collect(onNavigateEvent)
    }
    // The tracker may hand over null; only non-null values reach onScreenView.
    ScreenViewTrackingHandler(
        pageType = PageViewType.Bookmark,
        trackScreenView = { it?.let(viewModel::onScreenView) },
    )

    BookmarksScreen(
        isRefreshing = isRefreshing,
        listState = listState,
        snackbarHostState = snackbarHostState,
        onPullRefresh = viewModel::onPullRefresh,
        onBackClicked = viewModel::onCloseClicked,
        onListInteraction = viewModel::onListInteraction,
        onErrorRetryClicked = viewModel::onErrorRetryClicked,
        onLoginClicked = viewModel::onLoginClicked,
    )
}

@Composable
fun BookmarksScreen(
    isRefreshing: Boolean,
    listState: BookmarkListState,
    snackbarHostState: SnackbarHostState,
    onPullRefresh: () -> Unit,
    onBackClicked: () -> Unit,
    onListInteraction: (ListInteraction) -> Unit,
    onErrorRetryClicked: (BookmarkListState.ErrorStateBookmark) -> Unit,
    onLoginClicked: () -> Unit,
) {
    Scaffold(
        topBar = {
            BookmarksToolbar(onCloseClick = onBackClicked)
        },
    ) { paddingValues ->
        PullRefreshContent(
            modifier = Modifier
                .padding(paddingValues)
                .background(color = AppTheme.colors.backgroundPrimary),
            isRefreshing = isRefreshing,
            onPullRefresh = onPullRefresh,
        ) {
            // The retry lambda captures the current error state, so the view model receives the
            // exact ErrorStateBookmark being retried.
            when (listState) {
                BookmarkListState.Initial -> GenericViews.LoadingState()
                BookmarkListState.Empty -> BookmarksEmptyContent()
                is BookmarkListState.Success -> BookmarksContent(
                    listViewData = listState.listViewData,
                    loadMoreViewData = listState.loadMoreViewData,
                    scrollToTop = listState.scrollToTop,
                    onListInteraction = onListInteraction,
                )

                is BookmarkListState.ErrorStateBookmark -> BookmarksErrorContent(
                    errorViewData = listState.errorViewData,
                    snackbarHostState = snackbarHostState,
                    onRetry = { onErrorRetryClicked(listState) },
                )

                is BookmarkListState.LoginRequired -> BookmarksLoginRequiredContent(
                    onLoginClick = onLoginClicked,
                )
            }
        }
    }
}

@Composable
fun BookmarksContent(
    listViewData: ListTeaserViewData,
    loadMoreViewData: LoadMoreButtonViewData,
    scrollToTop: Boolean,
    onListInteraction: (ListInteraction) -> Unit,
) {
    // This state lives only while BookmarksContent is composed; switching to another list state
    // and back to Success starts again at the top.
    val listState = rememberLazyListState()

    ListTeaserList(
        listState = listState,
        viewData = listViewData,
        sectionType = SectionType.DEFAULT,
        loadMoreButtonViewData = loadMoreViewData,
        onInteraction = onListInteraction,
    )

    // The key is scrollToTop, so this runs when BookmarksContent enters composition and again
    // whenever a new scrollToTop value arrives while this content stays on screen.
    LaunchedEffect(scrollToTop) {
        // A false value does nothing, so only a true value causes the animated scroll to the first
        // item.
        if (scrollToTop) {
            listState.animateScrollToItem(0)
        }
    }
}

@Composable
fun BookmarksErrorContent(
    errorViewData: ErrorViewData,
    snackbarHostState: SnackbarHostState,
    onRetry: () -> Unit,
) {
    // Dismissing the error screen is treated as a retry, which ends up calling onErrorRetryClicked
    // with the current error state.
    ErrorScreen(
        viewData = errorViewData,
        state = snackbarHostState,
        onDismiss = onRetry,
    )
}
