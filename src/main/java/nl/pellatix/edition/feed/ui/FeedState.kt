package nl.pellatix.edition.feed.ui

import nl.pellatix.edition.feed.models.HomeFeedViewData
import nl.pellatix.edition.ui.components.error.ErrorViewData

/**
 * What the feed shows: nothing loaded yet, a loaded feed, or an error that keeps the last loaded
 * feed (if any) so it can stay on screen.
 */
sealed class FeedState {
    data object Initial : FeedState()

    data class Success(
        val result: HomeFeedViewData,
        val shouldScrollToTheTop: Boolean,
    ) : FeedState()

    data class Error(
        val error: ErrorViewData,
        val lastValidState: Success?,
    ) : FeedState()
}
