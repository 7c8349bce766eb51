package nl.garnolin.mcdpg.amalia.ads.provider

import com.google.ads.interactivemedia.v3.api.AdEvent
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * For lifecycle reasons we have to be able to pause [AdEvent.AdEventListener] when we need to pause or go to background.
 * This [AdEvent.AdEventListener] will queue any incoming [AdEvent]s until it is resumed again by calling [resume].
 * The delegate [wrappedListener] should contain the logic for handling the events.
 */
public class ImaAdEventQueueListener(private val wrappedListener: AdEvent.AdEventListener) : AdEvent.AdEventListener {
    private val eventQueue: Queue<AdEvent?> = ConcurrentLinkedQueue()
    private var pauseEvents = false

    override fun onAdEvent(adEvent: AdEvent?) {
        if (pauseEvents) {
            eventQueue.add(adEvent)
        } else {
            wrappedListener.onAdEvent(adEvent)
        }
    }

    /**
     * From here on events are held, not dropped, until resume is called.
     */
    public fun pause() {
        pauseEvents = true
    }

    public fun resume() {
        // Drains while still paused, so events arriving meanwhile queue behind older ones and
        // everything is delivered in arrival order.
        while (eventQueue.isNotEmpty()) {
            wrappedListener.onAdEvent(eventQueue.remove())
        }
        pauseEvents = false
    }
}
