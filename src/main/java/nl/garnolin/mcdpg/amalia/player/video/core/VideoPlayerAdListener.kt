package nl.garnolin.mcdpg.amalia.player.video.core

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerStateAction
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Listener which hooks into the Ad Sdk and pushes actions to the [onAction] callback.
 *
 * @property onAction Callback triggered when an action related to ad state is triggered. These actions will be handled via the
 * [VideoPlayerStateMachine].
 */
@Suppress("LoggingSensitiveInformation")
internal class VideoPlayerAdListener(
    private val onAction: (AmaliaVideoPlayerStateAction) -> Unit,
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {
    /**
     * Off by default. This flag only gates logging; every event is still forwarded.
     */
    var loggingEnabled = false

    /**
     * This method receives all ad related events (e.g. ad started), except for error events.
     *
     * When registered, the given callback is the single place to perform event handling related to ad playback.
     *
     * @param event [AdEvent] emitted by the Ad SDK.
     */
    override fun onAdEvent(event: AdEvent) {
        if (loggingEnabled) this.log("AdEvent: $event")
        // Every event is forwarded as AdStateChange whatever its type; the receiver of onAction
        // decides which ones matter.
        onAction.invoke(AmaliaVideoPlayerStateAction.AdStateChange(event))
    }

    /**
     * This method receives only ad error events.
     *
     * When registered, the given callback is the single place to perform error handling related to ad playback.
     *
     * @param event [AdErrorEvent] emitted by the Ad SDK.
     */
    override fun onAdError(event: AdErrorEvent) {
        if (loggingEnabled) log("AdEvent: $event", event.error)
        // Errors go out as a separate AdError action, so they never arrive as an AdStateChange.
        onAction.invoke(AmaliaVideoPlayerStateAction.AdError(event))
    }
}
