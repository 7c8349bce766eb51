/*
 * Builds the notification's custom buttons for the current media source. Only the two podcast
 * source types get buttons: rewind, forward and a speed toggle, each turned into a CommandButton
 * by AmaliaCommandButtonMapper. Every other listed source, null, or an unlisted type leaves the
 * list empty.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import androidx.media3.session.CommandButton
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource

class AmaliaCustomButtonFactory(
    private val playbackSpeedRepository: AudioPlaybackSpeedRepository,
    private val commandButtonMapper: AmaliaCommandButtonMapper,
) {

    fun createActions(
        mediaSource: AmaliaMediaSource?
    ): List<CommandButton> {
        val actions = mutableListOf<CommandButton>()
        // This when is a statement with no else, so a source without a matching branch, including
        // null, adds nothing.
        when {
            mediaSource is MyChannelsPodcastMediaSource ||
                mediaSource is OmnyMediaSource -> addPodcastButtons(actions)
            mediaSource is RadioMediaSource -> {}
            mediaSource is GameAdMediaSource -> {}
            mediaSource is UrlAdMediaSource -> {}
            mediaSource is MyChannelsMediaSource -> {}
            mediaSource is ProductionMediaSource -> {}
            mediaSource is UrlMediaSource -> {}
        }
        return actions
    }

    private fun addPodcastButtons(
        actions: MutableList<CommandButton>,
    ) {
        // The buttons keep this order: rewind, forward, speed. The speed is read from the
        // repository at this moment, so its icon changes only when createActions runs again.
        actions.addAll(
            listOf(
                AmaliaRewind,
                AmaliaForward,
                AmaliaTogglePlaybackSpeed(
                    currentSpeed = playbackSpeedRepository.speed
                )
            ).map {
                commandButtonMapper.from(it)
            }
        )
    }
}
