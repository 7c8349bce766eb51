package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import org.koin.androidx.compose.koinViewModel

/**
 * A page to discover new games.
 *
 * @param scrollToTop A Flow that emits an event to tell the page to scroll to the top.
 * @param onBack A function that will be executed when the back button is pressed.
 * @param onNewsItemClick A function that will be executed when a news item in a bundle is clicked.
 * @param onBundleClick A function that will be executed when a bundle is clicked.
 * @param onGameClick A function that will be executed when a game in a bundle is clicked.
 * @param model An instance of [ExploreViewModel]. By default resolved by Koin via [koinViewModel] in the Amalia Koin scope, it can be provided manually.
 */
@Composable
internal fun ExplorePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
    onBundleClick: (Any) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    model: ExploreViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
) {
    val lists = model.viewState.lists

    // Keyed on onGameClick and model, so the wrapper keeps its identity across recompositions and
    // changes only when either does. A fresh lambda on every pass would hand ExplorePageContent a
    // changed parameter each time.
    val gameClick: (GameClickEvent) -> Unit =
        remember(onGameClick, model) {
            {
                // The caller's handler runs before tracking, so if it throws, the click is not
                // tracked.
                onGameClick(it)
                model.trackGameClick(it)
            }
        }

    // Keyed like gameClick, and the caller's handler again runs before trackNewsItemClick.
    val newsItemClick: (NewsItemClickEvent) -> Unit =
        remember(onNewsItemClick, model) {
            {
                onNewsItemClick(it)
                model.trackNewsItemClick(it)
            }
        }

    ExplorePageContent(
        lists = lists,
        scrollToTop = scrollToTop,
        onNewsItemClick = newsItemClick,
        onBundleClick = onBundleClick,
        onGameClick = gameClick,
    )

    ErrorSnackbarLauncher(
        error = model.viewState.error,
        onBack = onBack,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed,
    )
}
