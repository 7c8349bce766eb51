/*
 * Adapts a downstream collector of game push states so it can receive Boolean subscription
 * results, converting each one as it arrives.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult

/** Maps each subscription result to the matching game push state before passing it on. */
class IsSubscribedMapCollector(
  private val collector: FlowCollector<AmaliaGamePushState>
) : FlowCollector<MCDPGPushSubscriptionResult<Boolean>> {
  override suspend fun emit(value: MCDPGPushSubscriptionResult<Boolean>) {
    // Unwraps the Boolean payload, shadowing the parameter, so true becomes Subscribed and false
    // becomes Unsubscribed below.
    val value = when (value) {
      is MCDPGPushSubscriptionResult.Success -> value.data
    }

    val mappedState = when (value) {
      true -> AmaliaGamePushState.Subscribed
      false -> AmaliaGamePushState.Unsubscribed
    }

    collector.emit(mappedState)
  }
}
