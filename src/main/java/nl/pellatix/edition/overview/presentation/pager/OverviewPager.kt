/*
 * Builds the overview screen as a horizontal pager of pages whose loading, success and error
 * states come from view models. OverviewPager collects state from two Hilt view models and passes
 * it, with their callbacks, to OverviewPagerContent. That function crossfades between the three
 * pager states inside a Scaffold, draws any paywalls on top, and shows bookmark feedback in the
 * snackbar host. In the success state, a tab row and the pager share one PagerState. A tab click
 * animates the pager and also forwards the tab index and title. When
 * rememberTouchExplorationEnabled reports true, swiping is off and pages change only through tabs
 * or custom accessibility actions.
 */
package nl.pellatix.edition.overview.presentation.pager

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.component.bookmark.model.BookmarkFeedbackViewState
import nl.pellatix.edition.feature.component.bookmark.ui.BookmarkFeedbackSnackBarHost
import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.overview.presentation.bookmark.OverviewPageBookmarkViewModel
import nl.pellatix.edition.overview.presentation.screen.OverviewLoadingContent
import nl.pellatix.edition.overview.presentation.screen.OverviewScreen
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.presentation.ui.PayWallPresenter
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.accessibility.rememberTouchExplorationEnabled
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.system.ApplySystemBarColors

@Composable
fun OverviewPager(
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
) {
    val pagerViewModel = hiltViewModel<OverviewPagerViewModel>()
    val bookmarkViewModel = hiltViewModel<OverviewPageBookmarkViewModel>()
    val toolbarViewState by pagerViewModel.toolbarViewState.collectAsStateWithLifecycle()
    val viewState by pagerViewModel.viewState.collectAsStateWithLifecycle()
    val payWallState by pagerViewModel.payWallState.collectAsStateWithLifecycle()
    // The initial value of None gives the snackbar host a state to render before the bookmark
    // feedback flow emits anything.
    val bookmarkFeedbackViewState by bookmarkViewModel.bookmarkFeedback.collectAsStateWithLifecycle(BookmarkFeedbackViewState.None)

    ApplySystemBarColors()

    OverviewPagerContent(
        toolbarViewState = toolbarViewState,
        viewState = viewState,
        payWallState = payWallState,
        bookmarkFeedbackViewState = bookmarkFeedbackViewState,
        onRetryClick = pagerViewModel::onRetryClick,
        onNavigationEvent = onNavigationEvent,
        onTabItemClick = pagerViewModel::onTabItemClick,
        onNavigateToPaywallEvent = onNavigateToPaywallEvent,
        onBookmarkFeedbackShown = bookmarkViewModel::onBookmarkFeedbackShown,
    )
}

@Suppress("LongMethod")
@Composable
private fun OverviewPagerSuccessContent(
    viewData: OverviewPagerViewData,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onTabItemClick: (Int, String) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // rememberPagerState keeps its state across recompositions and saved-state restores, so
    // defaultIndex only picks the first page. A later change to defaultIndex does not move the
    // pager. The page count lambda, by contrast, is read live from items.size.
    val pagerState =
        rememberPagerState(initialPage = viewData.defaultIndex) { viewData.items.size }
    // This uses settledPage, so a page counts as in view only once scrolling has stopped. For
    // example, during a swipe from page 0 to page 1, page 1 is reported as in view only after the
    // animation ends.
    val isInView = { index: Int -> pagerState.settledPage == index }

    val context = LocalContext.current
    val isTalkBackEnabled by context.rememberTouchExplorationEnabled()


    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a single item there is nothing to switch between, so the tab row is left out.
        if (viewData.items.size > 1) {
            // The tab row's selection follows currentPage, so it also updates while the user
            // swipes, not only after a tab click.
            OverviewPagerTabRow(
                viewData = viewData,
                selectedTabIndex = pagerState.currentPage,
                onTabItemClick = { index, title ->
                    coroutineScope.launch {
                        pagerState.run {
                            animateScrollToPage(index)
                        }
                    }
                    onTabItemClick(index, title)
                },
            )
        }

        // The actions are rebuilt on every recomposition from the current page, so their labels
        // and targets always match the page on screen.
        val customActions = accessibilityActions(pagerState, coroutineScope, viewData)
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    this.customActions = customActions
                    // A polite live region lets accessibility services announce page changes
                    // without interrupting speech that is already in progress.
                    this.liveRegion = LiveRegionMode.Polite
                },
            beyondViewportPageCount = 1,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = isTalkBackEnabled.not(),
        ) { pageNumber ->
            if (isPreview()) {
                Text("Overview screen not shown in Preview")
            } else {
                // pageNumber always lies in 0 until items.size, because the pager's page count
                // comes from items.size.
                val pageItem = viewData.items[pageNumber]
                val isPageInView = isInView(pageNumber)
                OverviewScreen(pageItem.urlPath, isPageInView, onNavigationEvent)
            }
        }
    }
}

@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun OverviewPagerContent(
    toolbarViewState: ToolbarViewState,
    viewState: OverviewPagerState,
    payWallState: PayWallState,
    bookmarkFeedbackViewState: BookmarkFeedbackViewState,
    onRetryClick: () -> Unit,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onTabItemClick: (Int, String) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
    onBookmarkFeedbackShown: () -> Unit,
) {
    // A single host state is shared by the bookmark snackbar host and every PayWallPresenter, so
    // all of their messages go to the same snackbar.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        topBar = { OverviewToolbar(toolbarViewState, onNavigationEvent) },
        snackbarHost = {
            BookmarkFeedbackSnackBarHost(
                bookmarkFeedbackViewState,
                snackbarHostState,
                { onBookmarkFeedbackShown() }
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
            // The Crossfade fades over 600 ms whenever viewState changes. For example, going from
            // Loading to Success fades the loading content out while the pager fades in.
            Crossfade(
                targetState = viewState,
                animationSpec = tween(durationMillis = 600),
                label = "cross fade overview state",
            ) { state ->
                when (state) {
                    is OverviewPagerState.Loading -> OverviewLoadingContent()
                    is OverviewPagerState.Success -> OverviewPagerSuccessContent(
                        viewData = state.viewData,
                        onNavigationEvent = onNavigationEvent,
                        onTabItemClick = onTabItemClick,
                    )

                    is OverviewPagerState.Error -> ErrorScreen(
                        viewData = state.errorViewData,
                        onDismiss = onRetryClick,
                    )
                }
            }

            // The paywalls are drawn after the Crossfade in the same Box, so they sit on top of
            // whichever state is showing. A presenter is created for each paywall in the list, and
            // dismissing any one of them navigates back.
            when (payWallState) {
                is PayWallState.Available -> {
                    payWallState.payWalls.forEach { payWall ->
                        PayWallPresenter(
                            state = snackbarHostState,
                            payWall = payWall,
                            onDismiss = { onNavigationEvent(NavigationEvent.Action.Back) },
                            onPayWallEvent = onNavigateToPaywallEvent,
                        )
                    }
                }

                PayWallState.None -> Unit
            }
        }
    }
}

@Composable
private fun accessibilityActions(
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    viewData: OverviewPagerViewData,
): List<CustomAccessibilityAction> =
    listOfNotNull(
        if (pagerState.currentPage > 0) {
            CustomAccessibilityAction(
                label = stringResource(
                    R.string.overview_horizontal_pager_previous_page_accessibility_label,
                    viewData.items[pagerState.currentPage - 1].title(),
                ),
                action = {
                    coroutineScope.launch {
                        // currentPage is read again when the coroutine runs, not taken from the
                        // recomposition that built this action. Returning true reports the action
                        // as handled even though the scroll is still animating.
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                    true
                },
            )
        } else {
            null
        },
        if (pagerState.currentPage < viewData.items.size - 1) {
            // The next-page action requires currentPage to be at most items.size - 2, which keeps
            // the index below in bounds.
            CustomAccessibilityAction(
                label = stringResource(
                    R.string.overview_horizontal_pager_next_page_accessibility_label,
                    viewData.items[pagerState.currentPage + 1].title(),
                ),
                action = {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                    true
                },
            )
        } else {
            null
        },
    )

@Composable
private fun OverviewToolbar(
    viewState: ToolbarViewState,
    onNavigationEvent: (NavigationEvent) -> Unit
) {
    // For the Hidden and PayWall states the toolbar draws nothing, which leaves the Scaffold's top
    // bar empty.
    when (viewState) {
        is ToolbarViewState.Content -> {
            Toolbar(
                viewData = viewState.viewData,
                onNavigationClick = { action ->
                    val navigationEvent = when (action) {
                        // Back, Close and None all collapse to a single back action. Only Search
                        // opens a new route.
                        ToolbarViewData.ToolbarNavigation.Back,
                        ToolbarViewData.ToolbarNavigation.Close,
                        ToolbarViewData.ToolbarNavigation.None -> NavigationEvent.Action.Back

                        ToolbarViewData.ToolbarNavigation.Search -> NavigationEvent.Route.Search()
                    }

                    onNavigationEvent(navigationEvent)
                },
                onActionClick = { onNavigationEvent(NavigationEvent.Route.SettingsMenu) }
            )
        }

        ToolbarViewState.Hidden,
        ToolbarViewState.PayWall -> Unit
    }
}
