@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

/**
 * Both defaults are resolved from Koin unless the caller passes them.
 */
@Composable
fun HomePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onBundleClick: (bundleSlug: String) -> Unit,
    onGameClick: (gameSlug: String) -> Unit,
    model: HomeViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    module: AmaliaDestinationGamesModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .scopeRegistry.rootScope.get()
) {
    val context = LocalContext.current
    // Opening a news item does nothing when the module has no url launcher.
    val onNewsItemClick: (event: NewsItemClickEvent) -> Unit = {
        module.urlLauncher?.onOpenUrl(context, it.url)
    }
    // Stays null, rather than an empty lambda, when the module has no feedback launcher.
    val onFeedbackClick: (() -> Unit)? = module.feedbackLauncher?.let { {
        it.launchFeedback(context)
    } }
    HomePageContent(scrollToTop, onBack, onBundleClick, onGameClick, onNewsItemClick, onFeedbackClick)
    TrackPage { model.trackHomeViewed() }
}
