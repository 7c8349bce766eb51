/*
 * Turns audio player UI clicks into tracking events. Each public method asks the injected factory
 * for a builder tagged with the AudioPlayer origin and a name from AmaliaAudioUiTrackingNames,
 * adds any click-specific fields, builds the event and passes it to dispatch. dispatch converts
 * every event with toMCDPGTrackingEvent before it reaches the dispatcher. Nothing is kept between
 * calls apart from the two injected collaborators.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

internal class AudioUiInteractionTracker(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory
) {

    fun onToDescriptionClicked(contentId: String) {
        // The description, player and share clicks all pass "podcast_player" as a third argument,
        // while both playlist methods use the two-argument create.
        val builder = trackingEventBuilderFactory.create(
            AmaliaTrackingEventOrigin.AudioPlayer,
            AmaliaAudioUiTrackingNames.ClickToDescription,
            "podcast_player"
        )

        builder.withContentId(contentId)

        dispatch(builder.build())
    }

    fun onToPlayerClicked(contentId: String) {
        val builder = trackingEventBuilderFactory.create(
            AmaliaTrackingEventOrigin.AudioPlayer,
            AmaliaAudioUiTrackingNames.ClickToPlayer,
            "podcast_player"
        )

        builder.withContentId(contentId)

        dispatch(builder.build())
    }

    fun onPodcastOverlayShareClicked(contentId: String) {
        val builder = trackingEventBuilderFactory.create(AmaliaTrackingEventOrigin.AudioPlayer, AmaliaAudioUiTrackingNames.ShareClicked, "podcast_player")

        builder.withShareParameters(contentId)

        dispatch(builder.build())
    }

    fun onPodcastPlaylistItemClicked(contentId: String, position: Int) {
        val builder = trackingEventBuilderFactory.create(
            AmaliaTrackingEventOrigin.AudioPlayer,
            AmaliaAudioUiTrackingNames.TeaserClicked
        )

        // The position is passed through unchanged, with a fixed label naming the embedded
        // playlist as the place the teaser was clicked.
        builder.withTeaserParameters(contentId, position, "embedded podcast playlist")

        dispatch(builder.build())
    }

    /**
     * No content id or extra fields are added, so only the origin and the event name identify this
     * event.
     */
    fun onPodcastPlaylistDescriptionClicked() {
        dispatch(
            trackingEventBuilderFactory.create(
                AmaliaTrackingEventOrigin.AudioPlayer,
                AmaliaAudioUiTrackingNames.ShowDescription
            ).build()
        )
    }

    private fun dispatch(event: AmaliaInteractionTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}
