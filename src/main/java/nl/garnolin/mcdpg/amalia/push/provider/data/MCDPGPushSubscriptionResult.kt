package nl.garnolin.mcdpg.amalia.push.provider.data

/**
 * Success is the only case of this sealed class. Its payload may be null.
 */
public sealed class MCDPGPushSubscriptionResult {

    public data class Success(val data: Any?) : MCDPGPushSubscriptionResult()

}
