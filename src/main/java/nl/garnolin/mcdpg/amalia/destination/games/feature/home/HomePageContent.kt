/*
 * Lays out the home screen as a top- and start-aligned column with the toolbar above the explore
 * page, and only routes callbacks. The possibly null feedback callback goes to the toolbar; the
 * scroll-to-top flow, back action and click handlers go to ExplorePage.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ExplorePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeToolbar

@Composable
fun HomePageContent(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    onNewsItemClick: (event: NewsItemClickEvent) -> Unit,
    onFeedbackClick: (() -> Unit)?
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Emitted first in the column, so the toolbar sits above the explore content.
        HomeToolbar(onFeedbackClick)
        // ExplorePage takes the news-item handler before the bundle and game handlers, unlike this
        // function's parameter order.
        ExplorePage(scrollToTop, onBack, onNewsItemClick, onBundleClick, onGameClick)
    }
}
