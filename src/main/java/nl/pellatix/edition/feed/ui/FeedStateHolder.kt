package nl.pellatix.edition.feed.ui

import androidx.compose.runtime.MutableState

/**
 * The state the feed screen reads and the loads it asks for (first load, next page, refresh).
 */
interface FeedStateHolder {
    var lastValidState: FeedState.Success?
    val state: MutableState<FeedState>
    val moreButtonState: MutableState<FeedMoreButtonState>
    val isRefreshing: MutableState<Boolean>
    val updateRequiredState: MutableState<Boolean>
    val forceHideHeaders: MutableState<Boolean>

    fun verifyPayWall(shouldScrollToTheTop: Boolean = false)

    fun more(startPosition: Int)

    fun refresh(shouldScrollToTheTop: Boolean = true)
}
