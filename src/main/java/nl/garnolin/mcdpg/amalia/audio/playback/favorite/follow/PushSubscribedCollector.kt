/*
 * Adapts a downstream collector of Booleans so it can collect push subscription results, passing
 * each result's data on in order.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.favorite.follow

import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult

internal class PushSubscribedCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<MCDPGPushSubscriptionResult<Boolean>> {
    override suspend fun emit(value: MCDPGPushSubscriptionResult<Boolean>) {
        // The when is an expression, so it must cover every subtype of the result; only Success is
        // handled here.
        val subscribed = when (value) {
            is MCDPGPushSubscriptionResult.Success -> value.data
        }
        collector.emit(subscribed)
    }
}
