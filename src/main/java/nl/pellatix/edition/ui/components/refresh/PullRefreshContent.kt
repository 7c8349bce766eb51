/*
 * Wraps any content in a full-size box that responds to pull-to-refresh gestures and overlays a
 * themed indicator at the top center. The caller owns the refreshing flag. The gesture only calls
 * onPullRefresh, and the indicator shows progress until the caller sets isRefreshing back to
 * false.
 */
package nl.pellatix.edition.ui.components.refresh

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.system.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshContent(
    modifier: Modifier,
    isRefreshing: Boolean,
    onPullRefresh: () -> Unit,
    content: @Composable () -> Unit
) {
    // One state is shared by the modifier and the indicator, so the indicator follows the pull
    // distance. Remembering it keeps it across recompositions.
    val state = rememberPullToRefreshState()
    Box(
        modifier = modifier
            .pullToRefresh(
                isRefreshing = isRefreshing,
                state = state,
                onRefresh = onPullRefresh
            )
            .fillMaxSize()
    ) {
        content()
        // Declared after the content, so it is drawn on top of it.
        PullToRefreshDefaults.Indicator(
            modifier = Modifier.Companion.align(Alignment.TopCenter),
            state = state,
            isRefreshing = isRefreshing,
            containerColor = AppTheme.colors.surface,
            color = AppTheme.colors.onSurface,
        )
    }
}
