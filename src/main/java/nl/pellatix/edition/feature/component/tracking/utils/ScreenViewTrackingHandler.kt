package nl.pellatix.edition.feature.component.tracking.utils

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.compose.currentBackStackEntryAsState
import nl.pellatix.common.extensions.findActivity
import nl.pellatix.edition.feature.component.tracking.domain.pageview.PageViewIdViewModel
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.ui.navigation.LocalNavController

/**
 * Track the view of the screen as soon as the user sees it.
 * The trackScreenLeave will be called when the user navigates to another screen.
 *
 * @param pageType The page type that was viewed, this is required to track the screenView
 * @param model The view model that registers the page view.
 * @param trackScreenView The function that runs when the screen has been viewed.
 * @param trackScreenLeave The function that runs when the user has left the screen.
 * @param isPageInView Indicates if the page is in view or a background component to load, used for
 * the pager to determine if the pageview is ready to track.
 **/
@Composable
fun ScreenViewTrackingHandler(
    pageType: PageViewType,
    isPageInView: Boolean = true,
    model: PageViewIdViewModel = hiltViewModel(),
    trackScreenView: (heartbeatPageViewId: String?) -> Unit,
    trackScreenLeave: () -> Unit = {},
) {
    val context = LocalView.current.context
    val lifecycleOwner = LocalLifecycleOwner.current
    val navController = LocalNavController.current

    // Captured once, so it stays the entry this screen was first composed in while the live entry
    // changes.
    val currentBackStackEntry = remember { navController.currentBackStackEntry }
    val currentEntry = navController.currentBackStackEntryAsState().value
    val isRouteActive = currentBackStackEntry == currentEntry
    val pageViewId = isRouteActive && isPageInView
    var shouldTrack by rememberSaveable {
        mutableStateOf(
            value = true,
        )
    }
    // A lambda, so the activity is asked at the moment of each event or dispose rather than at
    // composition.
    val isChangingConfigurations = remember(context) {
        { (context.findActivity() as? ComponentActivity)?.isChangingConfigurations == true }
    }
    val eventUpdater = remember {
        ScreenTrackingLifecycleEventHandler()
    }
    // Restarts whenever the route or pager page goes in or out of view. A newly added observer
    // receives the events up to the current state, so an already resumed screen gets ON_RESUME at
    // once.
    DisposableEffect(lifecycleOwner, pageViewId) {
        if (!pageViewId) {
            onDispose { /* No need to dispose */ }
        } else {
            val observer = LifecycleEventObserver { _, event ->
                shouldTrack = eventUpdater.updateTrackingStateForEvent(
                    event = event,
                    isChangingConfigurations = isChangingConfigurations(),
                    shouldTrack = shouldTrack,
                    onScreenViewed = { trackScreenView(model.registerView(pageType)) },
                    onScreenLeave = {},
                )
            }

            // Add the observer to the lifecycle
            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                // Whenever we're no longer on top of the controller navigation,
                // then the previousBackStackEntry will be equal to current entry
                val userLeftScreen = navController.previousBackStackEntry == currentBackStackEntry

                // A screen covered by a pushed entry, or recreated for a configuration change,
                // reports no leave here.
                if (isPageInView && !isChangingConfigurations() && !userLeftScreen) {
                    trackScreenLeave()
                }

                // Re-armed only when another entry was pushed on top, so coming back to this
                // screen tracks a new view.
                shouldTrack = userLeftScreen

                // Remove the observer when the composable leaves the composition
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
