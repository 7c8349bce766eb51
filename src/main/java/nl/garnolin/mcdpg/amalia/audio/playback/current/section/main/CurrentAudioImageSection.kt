package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioQueueItem
import nl.garnolin.mcdpg.amalia.util.platform.logging.LogLevel
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Compose pager displaying the images of the current audio queue items.
 * Keeps Compose state && ViewModel state in sync.
 *
 * Logging:
 * - "sync vm -> pager: X" when ViewModel state changes && we animate pager to match.
 * - "sync pager -> vm: X" when the pager's current page changes && we notify ViewModel.
 */
@Composable
fun CurrentAudioImageSection(
    items: List<CurrentAudioQueueItem>,
    currentItemIndex: Int,
    isPremiumPlaceholder: Boolean,
    setItemIndex: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // initialPage only applies on first composition. Later index changes arrive through the effect
    // below.
    val pagerState =
        rememberPagerState(
            initialPage = currentItemIndex,
            pageCount = { items.size },
        )
    val currentPage = pagerState.currentPage
    val isAnimatingScroll = remember { mutableStateOf(false) }

    // Handle Compose state and ViewModel state synchronization
    LaunchedEffect(currentItemIndex) {
        log("CurrentAudioImageSection", "sync vm -> pager: $currentItemIndex", LogLevel.DEBUG)
        if (currentItemIndex != currentPage) {
            isAnimatingScroll.value = true
            try {
                pagerState.animateScrollToPage(currentItemIndex)
            } finally {
                // This also runs when a new currentItemIndex cancels the effect mid-animation, so
                // the flag never stays stuck at true.
                isAnimatingScroll.value = false
            }
        }
    }

    // Handle the reverse synchronization (ViewModel state and Compose state)
    LaunchedEffect(currentPage) {
        // Animating with animateScrollToPage moves currentPage through every page in between, so
        // going from 0 to 3 visits 1 and 2. Skipping those pages stops them being sent back to
        // setItemIndex, where they would fight the animation.
        if (!isAnimatingScroll.value) {
            log("CurrentAudioImageSection", "sync pager -> vm: $currentPage", LogLevel.DEBUG)
            setItemIndex(currentPage)
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxWidth(),
        beyondViewportPageCount = 1,
    ) { page ->
        val item = items.getOrNull(page) ?: return@HorizontalPager
        CurrentAudioImageSectionItem(item.imageUrl, isPremiumPlaceholder)
    }
}
