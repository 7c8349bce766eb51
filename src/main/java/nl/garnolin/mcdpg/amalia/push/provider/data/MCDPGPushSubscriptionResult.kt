/*
 * Wraps a subscription call's outcome; only a success case exists.
 */
package nl.garnolin.mcdpg.amalia.push.provider.data

public sealed class MCDPGPushSubscriptionResult<out T> {

    public data class Success<out T>(val data: T) : MCDPGPushSubscriptionResult<T>()

}
