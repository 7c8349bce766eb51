/*
 * Exposes an upstream flow of push subscription results as a cold Flow of Booleans that emits each
 * result's subscribed flag.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.favorite.follow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult

internal class PushSubscribedFlow(
    private val upstream: Flow<MCDPGPushSubscriptionResult<Boolean>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects the upstream anew through a fresh PushSubscribedCollector.
        upstream.collect(PushSubscribedCollector(collector))
    }
}
