/*
 * Turns audio UI interaction events into tracking events in the audio UI category and hands them
 * to the dispatcher. The bookmark add and remove calls first map the tracking origin to the
 * analytics origin, then build their events through the bookmark factory. Creating a tracker also
 * registers the default interaction parameters through the shared provider.
 */
package nl.garnolin.mcdpg.amalia.tracking.audio

import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionAmaliaAudioOrigin
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionBookmarkFactory
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionGenCodeTrackingEvent
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.DefaultAudioUiInteractionParams
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.DefaultAudioUiInteractionProvider
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

class AmaliaAudioUiTracker(
    private val dispatcher: AmaliaTrackingDispatcher,
    hardwareInfo: HardwareInfo
) {

    init {
        DefaultAudioUiInteractionProvider.setDefaultParams {
            // Read inside the lambda, not in the constructor, so the tablet flag is taken from the
            // hardware info each time the provider runs the lambda.
            val isTablet = hardwareInfo.isTabletSize
            DefaultAudioUiInteractionParams(isTablet = isTablet)
        }
    }

    /**
     * Copies the event's name and params unchanged and adds the audio UI category before dispatch.
     */
    fun track(event: AudioUiInteractionGenCodeTrackingEvent) {
        val mcdpgEvent = MCDPGTrackingEvent.create(
            name = event.name,
            params = event.params,
            category = MCDPGTrackingEvent.Type.Audio.Ui
        )
        dispatcher.dispatch(mcdpgEvent)
    }

    fun trackBookmarkAdd(contentId: String, origin: MCDPGAudioBookmarkTrackingOrigin) {
        track(AudioUiInteractionBookmarkFactory.createAddEvent(contentId, toSceneName(origin)))
    }

    fun trackBookmarkRemove(contentId: String, origin: MCDPGAudioBookmarkTrackingOrigin) {
        track(AudioUiInteractionBookmarkFactory.createRemoveEvent(contentId, toSceneName(origin)))
    }

    /**
     * The when is used as a return value, so it must cover every origin, and a new origin value
     * will not compile until it is mapped here.
     */
    private fun toSceneName(origin: MCDPGAudioBookmarkTrackingOrigin): AudioUiInteractionAmaliaAudioOrigin {
        return when (origin) {
            MCDPGAudioBookmarkTrackingOrigin.Embed -> AudioUiInteractionAmaliaAudioOrigin.PODCAST_PLAYER
            MCDPGAudioBookmarkTrackingOrigin.PodcastDestination -> AudioUiInteractionAmaliaAudioOrigin.PODCAST_DESTINATION
        }
    }

}
