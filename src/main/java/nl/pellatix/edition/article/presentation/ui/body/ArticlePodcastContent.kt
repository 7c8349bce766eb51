/*
 * Renders an article's podcast block by choosing one of two embeds from the PodcastViewData
 * variant, then adds a fixed spacer below it. An episode passes only its podcastId, while a
 * playlist needs both slugs.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.MCDPGPodcastPlaylistEmbed
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.MCDPGPodcastSingleEmbed
import nl.pellatix.edition.article.model.body.PodcastViewData
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
public fun ArticlePodcastContent(
    podcast: PodcastViewData,
) {
    // Exactly one embed is emitted per call, and the spacer after the when follows either variant.
    when(podcast){
        is PodcastViewData.Episode -> {
            EpisodePodcast(podcast.podcastId)
        }

        is PodcastViewData.Playlist -> {
            PlaylistPodcast(podcast.podcastSlug, podcast.programSlug)
        }
    }
    Spacer(Modifier.height(Spacing.x400))
}

@Composable
fun EpisodePodcast(
    podcastId: String
){
    // The podcastId is handed to the embed as its mediaId, with the height pinned at 175 dp.
    MCDPGPodcastSingleEmbed(
        mediaId = podcastId,
        openEpisodePage = {

        },
        openSeriesPage = {

        },
        modifier = Modifier.height(175.dp),
    )
}

@Composable
fun PlaylistPodcast(podcastSlug: String, programSlug: String){
    // The slug names cross over: programSlug feeds showSlug and podcastSlug feeds playlistSlug, so
    // swapping the arguments at the call site would load the wrong playlist. Height is pinned at
    // 440 dp.
    MCDPGPodcastPlaylistEmbed(
        showSlug = programSlug,
        playlistSlug = podcastSlug,
        openSeriesPage = {

        },
        modifier = Modifier.height(440.dp),
    )
}
