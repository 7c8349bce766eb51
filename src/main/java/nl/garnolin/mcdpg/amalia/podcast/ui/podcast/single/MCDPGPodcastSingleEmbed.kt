package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbed

/**
 * Embedded player for a single podcast episode.
 *
 * @param mediaId Id of the episode to show.
 * @param openEpisodePage Called to open the episode page.
 * @param openSeriesPage Called to open the series page.
 * @param modifier Modifier.
 */
@Composable
fun MCDPGPodcastSingleEmbed(
    mediaId: String,
    openEpisodePage: (String) -> Unit,
    openSeriesPage: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Both callbacks share the type (String) -> Unit, so swapping these positional arguments still
    // compiles and silently opens the wrong page.
    PodcastSingleEmbed(
        mediaId,
        openEpisodePage,
        openSeriesPage,
        modifier)
}
