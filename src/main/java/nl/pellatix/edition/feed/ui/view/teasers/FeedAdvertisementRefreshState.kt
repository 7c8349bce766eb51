/*
 * Holds app-wide Compose state read by ad teasers: a one-shot cache-clear flag and a counter whose
 * changes force reloads.
 */
package nl.pellatix.edition.feed.ui.view.teasers

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object FeedAdvertisementRefreshState {
    var clearAdvertisementsTrigger by mutableStateOf(false)
    var feedResumeCount by mutableIntStateOf(0)
}
