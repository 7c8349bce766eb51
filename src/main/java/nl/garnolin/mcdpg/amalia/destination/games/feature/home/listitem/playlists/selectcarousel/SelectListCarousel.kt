package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList

@Composable
internal fun SelectListCarousel(
    playlistPagerState: PagerState,
    playlists: List<GameList>,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // scrollToPage suspends, so clicks need a scope; this one is cancelled when the carousel
    // leaves composition.
    val scope = rememberCoroutineScope()
    LazyRow(
        modifier = modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(
            horizontal = 15.dp
        ),
    ) {
        // Chip order must match the pager's page order, since a chip's list position is used as
        // its page number. indexOf returns the first equal element, so two equal playlists both
        // select and scroll to the first one's page.
        items(playlists) { gameList ->
            val index = playlists.indexOf(gameList)
            SelectableChip(
                title = gameList.title,
                selected = index == playlistPagerState.currentPage,
                modifier = Modifier.padding(horizontal = 5.dp),
                showAsSkeleton = showAsSkeleton,
                onClick = {
                    scope.launch {
                        // Jumps straight to the page without animating.
                        playlistPagerState.scrollToPage(index)
                    }
                },
            )
        }
    }
}
