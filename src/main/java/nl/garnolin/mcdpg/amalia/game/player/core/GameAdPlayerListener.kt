/*
 * Adapts IMA ad and error events to three plain callbacks.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent

class GameAdPlayerListener(
    val onStarted: () -> Unit,
    val onCompleted: () -> Unit,
    val onError: () -> Unit
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    override fun onAdEvent(event: AdEvent) {
        when (event.type) {
            AdEvent.AdEventType.STARTED -> onStarted()
            // Fires once every ad in the tag is done, not after each ad; all other event types are
            // ignored.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> onCompleted()
            else -> Unit
        }
    }

    override fun onAdError(event: AdErrorEvent) {
        onError()
    }
}
