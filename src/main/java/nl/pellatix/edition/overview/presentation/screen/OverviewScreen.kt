/*
 * Renders an overview page for one URL path and ties its view model, screen-view tracking and
 * advertisement clearing together. OverviewScreen collects the view state and load-more state from
 * a view model keyed by the path, then provides visibility and a shared clear-advertisements flag
 * to descendants through composition locals. The flag is a single remembered state that is set to
 * true on pull-to-refresh, when a refresh starts loading, and when a page view is tracked.
 * OverviewScreenContent crossfades between loading, success and error content, and
 * OverviewErrorContent keeps the last valid data visible behind an error.
 */
package nl.pellatix.edition.overview.presentation.screen

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore.OverviewLoadMoreState
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.error.ErrorScreenBehaviour
import nl.pellatix.edition.ui.components.error.ErrorSnackBar
import nl.pellatix.edition.ui.components.refresh.PullRefreshContent
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Static local that defaults to false, so content outside OverviewScreen's provider treats the
 * page as not in view.
 */
internal val LocalOverviewPageInView = staticCompositionLocalOf { false }

/**
 * Has no usable default: reading it outside OverviewScreen's provider throws.
 */
internal val LocalOverviewClearAdvertisementsTrigger = staticCompositionLocalOf<MutableState<Boolean>> { error("Not provided") }

@Composable
fun OverviewScreen(
    urlPath: String,
    isInView: Boolean,
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    // Keying on urlPath gives each path its own view model instance, and the assisted factory
    // receives the same path.
    val viewModel = hiltViewModel<OverviewViewModel, OverviewViewModel.Factory>(
        key = urlPath,
        creationCallback = { factory -> factory.create(urlPath) },
    )
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // True only for a Loading state created by pull-to-refresh; Success, Error and ordinary
    // Loading all give false.
    val isPullToRefresh = (viewState as? OverviewViewState.Loading)?.isPullToRefresh == true
    val state = rememberLazyListState()
    val loadMoreState by viewModel.loadMoreState.collectAsStateWithLifecycle()
    val clearAdvertisementsTrigger = remember { mutableStateOf(false) }
    // Stays null until the tracking handler reports an id, which keeps the tracking effect below
    // idle.
    val pageViewId = remember { mutableStateOf<String?>(null) }

    // A plain substring test: "/home" gives Feed, and so does "/x/home-news", while "/sport" gives
    // Sections.
    val pageViewType = if (urlPath.contains("/home")) PageViewType.Feed else PageViewType.Sections

    ScreenViewTrackingHandler(
        pageViewType,
        trackScreenView = { pageViewId.value = it }
    )

    // Track the page view only once the page is visible and no longer loading.
    LaunchedEffect(isInView, viewState, pageViewId.value) {
        // pageViewId is an effect key, so this returns early now and the effect reruns once an id
        // arrives.
        val currentPageViewId = pageViewId.value ?: return@LaunchedEffect
        // Every change of viewState restarts the effect, so the same id can be tracked again, for
        // example on a Loading to Success change or on each new Success value.
        val trackId = if (isInView && viewState !is OverviewViewState.Loading) currentPageViewId else null
        trackId?.let {
            clearAdvertisementsTrigger.value = true
            viewModel.trackScreenInfoEvent(it)
        }
    }

    // Collects navigation events for as long as this view model instance stays in the composition.
    LaunchedEffect(viewModel) {
        viewModel.navigateEvent.collect { onNavigationEvent(it) }
    }

    // Only raises the flag when a refresh starts, and never resets it to false.
    LaunchedEffect(isPullToRefresh) {
        if (isPullToRefresh) {
            clearAdvertisementsTrigger.value = true
        }
    }

    CompositionLocalProvider(
        LocalOverviewPageInView provides isInView,
        LocalOverviewClearAdvertisementsTrigger provides clearAdvertisementsTrigger,
    ) {
        OverviewScreenContent(
            isRefreshing = isPullToRefresh,
            viewState = viewState,
            listState = state,
            loadMoreState = loadMoreState,
            onPullRefresh = {
                clearAdvertisementsTrigger.value = true
                viewModel.onPullRefresh()
            },
            onInteraction = { viewModel.onInteraction(it) },
            onRetryClick = { viewModel.onRetryClick() },
        )
    }
}

@Composable
internal fun OverviewScreenContent(
    isRefreshing: Boolean,
    viewState: OverviewViewState,
    listState: LazyListState,
    loadMoreState: OverviewLoadMoreState,
    onPullRefresh: () -> Unit,
    onInteraction: (OverviewPageInteraction) -> Unit,
    onRetryClick: () -> Unit,
) {
    PullRefreshContent(
        modifier = Modifier.background(AppTheme.colors.backgroundPrimary),
        isRefreshing = isRefreshing,
        onPullRefresh = { onPullRefresh() },
    ) {
        // The target is the state's class, so new Success data replaces the content without
        // fading; only a switch between Loading, Success and Error fades, over 600 ms.
        Crossfade(
            targetState = viewState::class,
            animationSpec = tween(600),
            label = "cross fade overview state",
        ) { stateType ->
            if (stateType == viewState::class) {
                when (viewState) {
                    is OverviewViewState.Loading -> OverviewLoadingContent()
                    is OverviewViewState.Success -> OverviewScreenContent(viewState.viewData, listState) { onInteraction(it) }
                    is OverviewViewState.Error -> OverviewErrorContent(
                        viewState,
                        listState,
                        { onRetryClick() },
                        { onInteraction(it) },
                    )
                }
                // The load-more snackbar is shown only inside the current state's branch, and its
                // retry sends a LoadMore interaction instead of a full retry.
                when (loadMoreState) {
                    OverviewLoadMoreState.Idle, OverviewLoadMoreState.Loading -> Unit
                    is OverviewLoadMoreState.Error -> {
                        ErrorSnackBar(
                            loadMoreState.error,
                            SnackbarDuration.Short,
                            onRetryClick = { onInteraction(OverviewPageInteraction.LoadMore) },
                        )
                    }
                    is OverviewLoadMoreState.Success -> Unit
                }
            }
        }
    }
}

@Composable
internal fun OverviewErrorContent(
    errorState: OverviewViewState.Error,
    listState: LazyListState,
    onRetryClick: () -> Unit,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    ErrorScreen(
        behaviour = if (errorState.lastValidState == null) ErrorScreenBehaviour.Full else ErrorScreenBehaviour.Snackbar,
        viewData = errorState.errorViewData,
        onDismiss = onRetryClick,
    )
    // The last valid content is drawn after the error screen, so a snackbar error keeps the old
    // list and its scroll position.
    errorState.lastValidState?.let { OverviewScreenContent(it.viewData, listState) { interaction -> onInteraction(interaction) } }
}
