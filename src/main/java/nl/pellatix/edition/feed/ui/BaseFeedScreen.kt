/*
 * Draws a feed screen from the states a FeedStateHolder exposes. It shows a loading view, the feed
 * list or an error view, with a pull-to-refresh indicator over them. Loading, list and error views
 * follow the feed state, while a failed load of more items shows as a snackbar. Pull-to-refresh
 * goes through the caller's onRefresh. Error retries, snackbar dismissals and background refreshes
 * call the holder directly.
 */
package nl.pellatix.edition.feed.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import nl.pellatix.edition.feed.ui.refresh.FeedBackgroundRefreshEffect
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feed.ui.view.FeedModelLazyColumn
import nl.pellatix.edition.ui.components.error.ErrorScreenBehaviour
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.error.ErrorSnackBar
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.widget.genericviews.GenericViews

@Composable
public fun Feed(
    modifier: Modifier = Modifier,
    feedName: String?,
    stateHolder: FeedStateHolder,
    snackbarHostState: SnackbarHostState,
    onInteraction: (TeaserInteraction) -> Unit,
    params: Map<String, String> = emptyMap(),
    loginRequiredContent: (@Composable () -> Unit)? = null,
    header: (@Composable () -> Unit)? = null,
    onOpenNotificationSettingsClick: () -> Unit,
    onRefresh: () -> Unit,
) {
    val scope = rememberCoroutineScope()

    // Runs onRefresh in a coroutine from the composition's scope, so the job is cancelled once
    // Feed leaves the composition.
    fun refresh() = scope.launch { onRefresh() }

    // Each remember captures a State object from the holder once, and the delegated read
    // subscribes to it, so a change in the holder's value recomposes Feed.
    val isRefreshing by remember { stateHolder.isRefreshing }
    val pullToRefreshState = rememberPullToRefreshState()
    val feedState by remember { stateHolder.state }
    val moreButtonState by remember { stateHolder.moreButtonState }
    val forceHideHeaders by remember { stateHolder.forceHideHeaders }
    // A pending scroll to the top is held back while either error is showing. For example, a
    // Success with shouldScrollToTheTop true and a more-button Error passes false.
    val noErrors =
        feedState !is FeedState.Error && moreButtonState !is FeedMoreButtonState.Error

    Box(
        modifier = modifier
            .pullToRefresh(
                isRefreshing = isRefreshing,
                state = pullToRefreshState,
                onRefresh = { refresh() },
            )
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Box stacks its children in call order, so later calls below (the more-button error, the
        // indicator) draw over this content.
        when (val state = feedState) {
            FeedState.Initial -> GenericViews.LoadingState()
            is FeedState.Success -> FeedModelLazyColumn(
                result = state.result,
                title = feedName,
                advertisementConfig = params,
                onInteraction = onInteraction,
                shouldScrollToTheTop = state.shouldScrollToTheTop && noErrors,
                moreButtonState = moreButtonState,
                forceHideHeaders = forceHideHeaders,
                onOpenNotificationSettingsClick = onOpenNotificationSettingsClick,
            )

            is FeedState.Error -> {
                // With a previous successful result, the old list stays visible and the error
                // shows as a short snackbar. Without one, the whole area becomes an error screen.
                state.lastValidState?.let {
                    FeedModelLazyColumn(
                        result = it.result,
                        title = feedName,
                        advertisementConfig = params,
                        onInteraction = onInteraction,
                        shouldScrollToTheTop = it.shouldScrollToTheTop && noErrors,
                        moreButtonState = moreButtonState,
                        forceHideHeaders = forceHideHeaders,
                        onOpenNotificationSettingsClick = onOpenNotificationSettingsClick,
                    )

                    ErrorSnackBar(
                        viewData = state.error,
                        duration = SnackbarDuration.Short,
                        onRetryClick = remember(stateHolder) { { stateHolder.refresh() } },
                    )
                } ?: ErrorScreen(
                    viewData = state.error,
                    state = snackbarHostState,
                    onDismiss = remember(stateHolder) { { stateHolder.refresh() } },
                )

                // Login-required content is drawn after either error view, so it appears over both
                // the stale list and the full error screen.
                if (state.error.isLoginRequired) {
                    loginRequiredContent?.invoke()
                }
            }
        }

        // Keying the remembered lambda on the error state makes each new Error retry from its own
        // startPosition.
        when (val state = moreButtonState) {
            is FeedMoreButtonState.Error -> ErrorScreen(
                viewData = state.error,
                state = snackbarHostState,
                behaviour = ErrorScreenBehaviour.Snackbar,
                onDismiss = remember(stateHolder, state) {
                    { stateHolder.more(state.startPosition) }
                },
            )

            // Loading and Initial add nothing here, because the list itself receives
            // moreButtonState and draws the button.
            FeedMoreButtonState.Loading,
            FeedMoreButtonState.Initial,
            -> Unit
        }

        // Drawn after the content so the indicator sits above the list at the top centre.
        PullToRefreshDefaults.Indicator(
            modifier = Modifier.align(Alignment.TopCenter),
            state = pullToRefreshState,
            isRefreshing = isRefreshing,
            containerColor = AppTheme.colors.surface,
            color = AppTheme.colors.onSurface,
        )

        // Background refreshes call stateHolder.refresh directly and do not go through onRefresh.
        FeedBackgroundRefreshEffect(
            onRefresh = remember(stateHolder) { { stateHolder.refresh() } },
        )
    }
}
