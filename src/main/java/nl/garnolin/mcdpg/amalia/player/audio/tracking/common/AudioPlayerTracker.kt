/*
 * Sends generated audio-player analytics events to the tracking dispatcher, tagged with the audio
 * player event type. Constructing an instance also registers default params on
 * DefaultAudioPlayerProvider. This happens as a side effect of creation, and each new instance
 * registers them again.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.common

import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerGenCodeTrackingEvent
import nl.garnolin.mcdpg.amalia.analytics.audio.player.DefaultAudioPlayerParams
import nl.garnolin.mcdpg.amalia.analytics.audio.player.DefaultAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

public class AudioPlayerTracker public constructor(dispatcher: AmaliaTrackingDispatcher) {
    private final val dispatcher: AmaliaTrackingDispatcher

    init {
        this.dispatcher = dispatcher;
        // The defaults are set on DefaultAudioPlayerProvider itself, not on this instance, so
        // every caller that reads them from it sees this value.
        DefaultAudioPlayerProvider.setDefaultParams { DefaultAudioPlayerParams("2025.16.0", "android") };
    }

    public final fun track(event: AudioPlayerGenCodeTrackingEvent) {
        // The event's name and params pass through unchanged; only the event type is fixed here.
        val mcdpgTrackingEvent =
            MCDPGTrackingEvent.Companion.create(event.name, event.params, MCDPGTrackingEvent.Type.Audio.Player);
        this.dispatcher.dispatch(mcdpgTrackingEvent);
    }
}
