package nl.garnolin.mcdpg.amalia.tracking.player

import com.google.ads.interactivemedia.v3.api.AdEvent
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress

/**
 * The old core player's tracking reducer (core.monitoring.StateMachineTracking feeds it), written from its callers:
 * the older event mapping it reduced into is in no file, so it keeps only the player it reports for and the last
 * state it heard, and dispatches no tracking events.
 */
class AmaliaPlayerTrackingReducer(
    val reducerType: AmaliaPlayerTrackingReducerType,
) {
    var isPlaying: Boolean = false
        private set

    var contentState: ContentState? = null
        private set

    fun onInitPlayerManager() {}

    fun onPlayerStateEnded() {
        isPlaying = false
    }

    fun onIsPlayingChanged(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }

    fun onContentSeeked() {}

    fun onRenderedFirstFrame() {}

    fun onProgressChanged(progress: Progress) {}

    fun onContentStateChanged(state: ContentState) {
        contentState = state
    }

    fun onAdStateChanged(adState: AdState) {}

    fun onAdEvent(type: AdEvent.AdEventType) {}

    fun onAmaliaException(amaliaException: AmaliaException) {}

    fun onControlClicked(control: Control) {}

    fun onRelease() {
        isPlaying = false
        contentState = null
    }
}
