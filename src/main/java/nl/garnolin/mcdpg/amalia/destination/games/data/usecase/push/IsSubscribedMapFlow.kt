/*
 * Presents an upstream flow of Boolean subscription results as a flow of game push states.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult

class IsSubscribedMapFlow(
  private val upstream: Flow<MCDPGPushSubscriptionResult<Boolean>>
) : Flow<AmaliaGamePushState> {
  override suspend fun collect(collector: FlowCollector<AmaliaGamePushState>) {
    // Each collect call collects upstream anew through a fresh IsSubscribedMapCollector, emitting
    // mapped states in upstream order.
    upstream.collect(IsSubscribedMapCollector(collector))
  }
}
