package nl.pellatix.edition.feed.ui.refresh

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import nl.pellatix.edition.feed.utils.AppInBackgroundTimer

/**
 * Refreshes the feed when the screen starts again after the app was in the background for longer
 * than AppInBackgroundTimer allows.
 */
@Composable
fun FeedBackgroundRefreshEffect(onRefresh: () -> Unit) {
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        if (AppInBackgroundTimer.isRefreshOnStartNeeded()) onRefresh()
    }
}
