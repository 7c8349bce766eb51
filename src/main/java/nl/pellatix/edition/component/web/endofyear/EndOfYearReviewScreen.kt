/*
 * Shows the end-of-year review screen and connects it to its view model and a share handler taken
 * from the hosting activity's Hilt entry point. The view model's state is collected with lifecycle
 * awareness and passed down to the content, and web redirects go back to the view model. A
 * separate effect forwards the view model's navigation events to the caller.
 */
package nl.pellatix.edition.component.web.endofyear

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.EntryPointAccessors
import nl.pellatix.common.extensions.findActivity
import nl.pellatix.edition.navigation.model.NavigationEvent

@Composable
fun EndOfYearReviewScreen(
    onNavigationEvent: (route: NavigationEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    EndOfYearReview(
        onNavigationEvent = onNavigationEvent,
        modifier = modifier,
    )
}

@Composable
private fun EndOfYearReview(
    onNavigationEvent: (route: NavigationEvent) -> Unit,
    modifier: Modifier = Modifier,
    model: EndOfYearReviewViewModel = hiltViewModel(),
) {
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val handler = remember {
        // Throws when no activity is found. Because this runs inside remember, the lookup happens
        // once per composition, not on every recomposition.
        val activity = context.findActivity() ?: error("Activity is required")
        EntryPointAccessors.fromActivity<WebViewHandlerEntryPoint>(activity).shareHandler()
    }

    EndOfYearReviewContent(
        viewState = viewState,
        shareHandler = handler,
        onWebRedirect = remember(model) { model::onWebRedirect },
        modifier = modifier,
    )

    // The collector below runs for as long as the screen is shown, so this keeps it calling the
    // newest callback without restarting the collection.
    val updatedOnNavigationEvent by rememberUpdatedState(newValue = onNavigationEvent)
    // The key is Unit, so collection starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(key1 = Unit) {
        model.navigationEvent.collect { navigationEvent ->
            updatedOnNavigationEvent(navigationEvent)
        }
    }
}
