/*
 * Routes tracking events to the Firebase or Lorrovia tracker and holds them back until consent is
 * first set. Before the first updateConsent call, track puts events in a FIFO queue, swapping
 * Firebase events for their queued form. That call forwards consent to the CIM, Facebook, Firebase
 * and user profile integrations, then sends the queue in arrival order. From then on, events go
 * straight to their tracker.
 */
package nl.pellatix.edition.domain.analytics.events.tracking

import com.google.common.annotations.VisibleForTesting
import com.q42.tolbaaken.Tolbaaken
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.TrackingEventFilter
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTracker
import nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook.FacebookTracker
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.LorroviaTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.queuedEvent
import nl.pellatix.edition.integration.UserProfileSdkIntegration

class AnalyticsDispatcherImpl @Inject constructor(
    private val cimTracker: CimTracker,
    private val configProvider: ConfigProvider,
    private val facebookTracker: FacebookTracker?,
    private val firebaseTracker: FirebaseTracker,
    private val lorroviaTracker: LorroviaTracker,
    private val userProfileSdkIntegration: UserProfileSdkIntegration,
    private val trackingEventFilter: TrackingEventFilter
) : AnalyticsDispatcher {

    /**
     * Only ever goes from false to true. It records that consent has been set once, not whether
     * consent was granted.
     */
    private var isConsentSet = false
    private var trackingEventsQueue: Queue<TrackingEvent> = LinkedList()

    private fun sendPendingEvents() {
        Tolbaaken.info("Tracking pending events(${trackingEventsQueue.size}) are being sent")
        // peek returns null on an empty queue, so the loop ends once every event queued before
        // consent has been sent, oldest first.
        while (trackingEventsQueue.peek() != null) {
            sendTrackingEvent(trackingEventsQueue.remove())
        }
    }

    @VisibleForTesting
    fun getQueuedEvents(): List<TrackingEvent> {
        return trackingEventsQueue.toList()
    }

    /**
     * Events that are neither Firebase nor Lorrovia events match no branch and are dropped without
     * notice.
     */
    private fun sendTrackingEvent(data: TrackingEvent) {
        when (data) {
            is FirebaseTrackingEvent -> firebaseTracker.trackEvent(data)
            is LorroviaTrackingEvent -> lorroviaTracker.trackLorroviaEvent(data.event)
        }
    }

    override fun track(data: TrackingEvent) {
        // Filtering runs only when the config flag is on, and it runs before the consent check, so
        // a filtered event is neither queued nor sent.
        if (configProvider.isFilterTrackingDuplications.enabled && trackingEventFilter.shouldFilterOutEvent(data)) {
            return
        }

        if (isConsentSet) {
            sendTrackingEvent(data)
        } else {
            trackingEventsQueue.add(
                when (data) {
                    is FirebaseTrackingEvent -> data.queuedEvent()
                    else -> data
                }
            )
        }
    }

    override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) {
        cimTracker.updateConsent(isCimConsentGiven)
        facebookTracker?.updateConsent(isMarketingConsentGiven)
        firebaseTracker.updateConsent(isMarketingConsentGiven)
        userProfileSdkIntegration.onConsentUpdated()

        // Later calls still update the trackers but send nothing here, because track no longer
        // queues once the flag is true.
        if (!isConsentSet) {
            isConsentSet = true
            sendPendingEvents()
        }
    }
}
