/*
 * Renders the paywall screen: a scaffold with a back-navigation toolbar and a body chosen from the
 * given view state. In the Available state each paywall is drawn by PayWallPresenter, and all
 * presenters share one snackbar host. Loading shows a generic loading view. Dismissal from the
 * toolbar or from a presenter goes through onDismiss. Paywall destinations are passed unchanged to
 * onPayWallEvent.
 */
package nl.pellatix.edition.temptation.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.temptation.domain.model.PayWall
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.temptation.presentation.PayWallViewState
import nl.pellatix.ui.icon.DpgIcons
import nl.pellatix.ui.widget.genericviews.GenericViews

@Composable
fun PayWallScreen(state: PayWallViewState, onDismiss: () -> Unit, onPayWallEvent: (PayWallRouter.Destination) -> Unit) {
    // Remembered so the same snackbar host survives recomposition and is shared by every presenter
    // below.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        topBar = {
            val viewData = ToolbarViewData(
                navigation = ToolbarViewData.ToolbarNavigation.Back,
                content = ToolbarViewData.Content.Image(drawable = DpgIcons.logo.logoLargeDrawableAlt)
            )
            Toolbar(
                viewData = viewData,
                onNavigationClick = { onDismiss() },
            )
        }
    ) { innerPadding ->
        Box(
            Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopCenter
        ) {
            when (state) {
                is PayWallViewState.Available -> {
                    // Presenters are all children of the same top-centred Box, so they are drawn
                    // on top of one another. An empty list renders nothing and leaves the screen
                    // open.
                    state.payWalls.forEach { payWall: PayWall ->
                        PayWallPresenter(
                            payWall = payWall,
                            state = snackbarHostState,
                            onDismiss = { onDismiss() },
                            onPayWallEvent = onPayWallEvent
                        )
                    }
                }
                PayWallViewState.Loading -> GenericViews.LoadingState()
                // Nothing to show, close the screen
                PayWallViewState.None -> LaunchedEffect(Unit) { onDismiss() }
            }
        }
    }
}
