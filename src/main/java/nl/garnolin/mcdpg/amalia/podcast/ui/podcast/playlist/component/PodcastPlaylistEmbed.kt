/*
 * Shows one podcast playlist embed by getting a view model from Koin, watching its state and
 * passing that state, along with the user-action callbacks, to PodcastPlaylistEmbedContent. The
 * view model is keyed by the slug's string form, so each slug gets its own instance, and the slug
 * is given to the view model as a constructor parameter.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.accessibility.AmaliaScreenReaderActiveProvider
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistSlug
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Displays a podcast playlist embed.
 *
 * @param slug The [PodcastPlaylistSlug] of the playlist.
 * @param openSeriesPage Called when the series page should be opened.
 * @param modifier [Modifier] applied to the root of this Composable.
 */
@Composable
internal fun PodcastPlaylistEmbed(
    slug: PodcastPlaylistSlug,
    openSeriesPage: (seriesId: String) -> Unit,
    modifier: Modifier = Modifier,
    model: PodcastPlaylistEmbedViewModel = koinViewModel(
        key = slug.toString(),
        scope = AmaliaKoinScopeProvider.get(),
        parameters = {
            parametersOf(slug)
        }
    ),
) {
    // Each new state value causes recomposition with the latest snapshot.
    val state by model.state.collectAsState()

    AmaliaScreenReaderActiveProvider {
        // Most callbacks go straight to view-model methods, but openSeriesPage is called only when
        // getSeriesId returns a non-null id; with null, the click does nothing.
        PodcastPlaylistEmbedContent(
            state = state,
            onEpisodeClick = model::onEpisodeClick,
            onPlayClick = model::onPlayButtonClick,
            onSeekChange = model::onSeekChange,
            onSeekStop = model::onSeekStop,
            onToggleAbout = model::onToggleAbout,
            openSeriesPage = { model.getSeriesId()?.let(openSeriesPage) },
            onFollowClick = model::onFollowClick,
            onFavoriteClick = model::onFavoriteClick,
            onBookmarkClick = model::onBookmarkClick,
            modifier = modifier,
        )
    }
}
