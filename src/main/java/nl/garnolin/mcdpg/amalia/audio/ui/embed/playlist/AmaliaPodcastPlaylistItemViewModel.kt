/*
 * View model for one playlist item, holding that episode's display data. A click is first reported
 * to the interaction tracker and then passed to the supplied listener. Data also holds a playback
 * State, which is Stopped unless set.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist

import nl.garnolin.mcdpg.amalia.audio.ui.tracking.AudioUiInteractionTracker

internal data class AmaliaPodcastPlaylistItemViewModel(
    val data: Data,
    private val interactionTracker: AudioUiInteractionTracker,
    private val onClickListener: () -> Unit
) {
    fun onClick() {
        trackOnClick()
        onClickListener()
    }

    private fun trackOnClick() {
        // The tracker gets a 1-based position, so index 0 is reported as 1.
        val listPosition = data.index + 1
        interactionTracker.onPodcastPlaylistItemClicked(data.mcId, listPosition)
    }

    data class Data(
        val index: Int,
        val mcId: String,
        val title: String,
        val lengthText: String,
        val dateText: String,
        val lastModified: Long,
        val isCompleted: Boolean,
        val playthroughPercentage: Float,
        val isPremium: Boolean,
        val state: State = State.Stopped
    ) {

        enum class State {
            Playing,
            Paused,
            Loading,
            Stopped
        }
    }
}
