package nl.garnolin.mcdpg.amalia.push.provider.provider

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace

/**
 * Interface to subscribe to push notification topics with a custom implementation.
 */
public interface MCDPGPushSubscriptionProvider {

    /**
     * Check whether the user is subscribed to a specific tag.
     * @param urn URN to check.
     * @return Flow emission with a [MCDPGPushSubscriptionResult] holding whether the user is subscribed.
     */
    public fun isSubscribedFlow(urn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>>

    /**
     * Unsubscribe from a tag.
     * @param urn URN to unsubscribe from.
     */
    public suspend fun unsubscribe(urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit>

    /**
     * Subscribe to a tag.
     * @param subscriptionNamespace MCDPGPushSubscriptionNamespace.
     * @param urn URN to subscribe to.
     */

    public suspend fun subscribe(
        subscriptionNamespace: MCDPGPushSubscriptionNamespace,
        urn: MCDPGTagUrn,
    ): MCDPGPushSubscriptionResult<Unit>

}
