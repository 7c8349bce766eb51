/*
 * Holds the interaction event names the audio player UI reports, each wrapping one fixed string in
 * AmaliaInteractionTrackingEventName so that every caller shares a single definition per event.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

object AmaliaAudioUiTrackingNames {

    val ClickToDescription = AmaliaInteractionTrackingEventName("player_podcast_click_to_description")
    val ClickToPlayer = AmaliaInteractionTrackingEventName("player_podcast_click_to_player")
    val ShareClicked = AmaliaInteractionTrackingEventName("player_share")
    val TeaserClicked = AmaliaInteractionTrackingEventName("teaser_click")
    val ShowDescription = AmaliaInteractionTrackingEventName("player_view_show_description")
}
