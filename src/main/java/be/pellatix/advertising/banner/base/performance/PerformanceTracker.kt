/*
 * Forwards performance events to an optional callback through a channel, launching each send and
 * the forwarding loop on the io dispatcher in the given scope; events reach the callback only
 * after initialise(true).
 */
package be.pellatix.advertising.banner.base.performance

import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class PerformanceTracker(
    private val callback: ((PerformanceEvent) -> Unit)?,
    private val dispatchers: Dispatchers = Dispatchers,
    private val scope: CoroutineScope = MainScope()
) {
    /**
     * Unbuffered, so each launched send waits until the forwarding loop receives it.
     */
    private val channel = Channel<PerformanceEvent>()

    fun initialise(singleThreadSupport: Boolean?) {
        callback ?: return
        if (singleThreadSupport == true) {
            // forward every queued event to the callback until the channel is closed
            scope.launch(dispatchers.io) { for (event in channel) callback.invoke(event) }
        } else {
            // Cancelling closes the channel, so track then sees isClosedForSend and drops every
            // later event.
            channel.cancel()
        }
    }

    fun track(performanceEvent: PerformanceEvent) {
        callback ?: return
        with(channel) {
            if (isClosedForSend) return
            scope.launch(dispatchers.io) { send(performanceEvent) }
        }
    }
}
