/*
 * Shows the embedded single-episode podcast view from a Koin-provided view model's state and sends
 * user actions back to that model.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.PodcastSingleEmbedViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default model is keyed by mediaId, so each media item gets its own view model instance
 * within the shared Koin scope.
 */
@Composable
internal fun PodcastSingleEmbed(
    mediaId: String,
    openEpisodePage: (String) -> Unit,
    openSeriesPage: (String) -> Unit,
    modifier: Modifier = Modifier,
    model: PodcastSingleEmbedViewModel = koinViewModel(
        key = mediaId,
        scope = AmaliaKoinScopeProvider.get(),
    ) {
        // Passes mediaId to the view model's constructor parameters.
        parametersOf(mediaId)
    },
) {
    val state by model.state.collectAsState()

    // Remembering these method references per model passes the same callback instances to the
    // content on every recomposition; a different model produces new references.
    val onBookmarkClick = remember(model) { model::onBookmarkClick }
    val onPlayButtonClick = remember(model) { model::onPlayButtonClick }
    val onSeekChange = remember(model) { model::onSeekChange }
    val onSeekStop = remember(model) { model::onSeekStop }
    val onFollowClick = remember(model) { model::onFollowClick }
    val onFavoriteClick = remember(model) { model::onFavoriteClick }

    // The series callback fires only when the model returns a non-null series id; otherwise the
    // click does nothing.
    PodcastSingleEmbedContent(
        state = state,
        onBookmarkClick = onBookmarkClick,
        onPlayClick = onPlayButtonClick,
        onSeekChange = onSeekChange,
        onSeekStop = onSeekStop,
        onFollowClick = onFollowClick,
        onFavoriteClick = onFavoriteClick,
        openEpisodePage = { openEpisodePage(mediaId) },
        openSeriesPage = { model.getSeriesId()?.let(openSeriesPage) },
        modifier = modifier,
    )
}
