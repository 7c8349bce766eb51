/*
 * Public Compose entry point for the current audio page.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import androidx.compose.runtime.Composable
import org.koin.androidx.compose.koinViewModel
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider

@Composable
public fun MCDPGCurrentAudioPage(
    controller: MCDPGCurrentAudioPageController,
    onError: (HumanReadableErrorMessage) -> Unit,
    openPodcastEpisodePage: (podcastEpisodeId: String) -> Unit,
    openArticlePage: (articleId: String) -> Unit,
    openSeriesPage: (seriesId: String) -> Unit,
) {
    // koinViewModel resolves CurrentAudioViewModel from the Koin scope returned by
    // AmaliaKoinScopeProvider.get(). The instance is tied to the current ViewModelStoreOwner, so
    // recompositions reuse it. The controller and the four callbacks are passed through unchanged.
    CurrentAudioRoot(
        viewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
        controller = controller,
        onError = onError,
        openPodcastEpisodePage = openPodcastEpisodePage,
        openArticlePage = openArticlePage,
        openSeriesPage = openSeriesPage,
    )
}
