/*
 * Turns enriched podcast episodes into playlist item view models, keeping list order by passing
 * each episode's position as its index. Display fields come from the nested podcastEpisode: a null
 * title becomes empty, durationMs goes through toMinutes with a " min" suffix, and the publication
 * time is formatted in the default locale. Progress, completion and last-modified values come from
 * the enriched wrapper, and state is left at its default.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist

import nl.garnolin.mcdpg.amalia.audio.data.model.MyChannelsPodcastEpisodeEnriched
import nl.garnolin.mcdpg.amalia.audio.ui.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.ext.contentAccessCategory
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toMinutes
import java.util.Locale

internal class AmaliaPodcastPlaylistItemViewModelMapper(
    private val interactionTracker: AudioUiInteractionTracker
) {

    fun mapToViewModels(
        episodes: List<MyChannelsPodcastEpisodeEnriched>,
        onClickListener: (String) -> Unit,
    ): List<AmaliaPodcastPlaylistItemViewModel> = episodes.mapIndexed { index, episode ->
        toViewModels(episode, index, onClickListener)
    }

    private fun toViewModels(
        episode: MyChannelsPodcastEpisodeEnriched,
        index: Int,
        onClickListener: (String) -> Unit
    ) = episode.podcastEpisode.run {
        AmaliaPodcastPlaylistItemViewModel(
            data = AmaliaPodcastPlaylistItemViewModel.Data(
                index = index,
                mcId = id,
                title = title.orEmpty(),
                lengthText = "${durationMs.toMinutes()} min",
                dateText = publicationTimeStampMs.toDisplayDateString(Locale.getDefault()),
                lastModified = episode.lastModified,
                playthroughPercentage = episode.progressPercentage,
                isCompleted = episode.isCompleted,
                isPremium = contentAccessCategory.isPremium()
            ),
            interactionTracker = interactionTracker,
            onClickListener = { onClickListener.invoke(id) }
        )
    }
}
