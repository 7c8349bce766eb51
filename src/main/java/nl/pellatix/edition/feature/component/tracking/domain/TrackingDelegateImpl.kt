/*
 * Sends tracking events to the analytics dispatcher, merging Firebase events with a scope event
 * held in a state flow when a scope is required. Call setScope before tracking scoped Firebase
 * events. Until then such events are logged as an error and dropped, and in debug builds they
 * throw TrackingScopeRequiredError. updatePageViewId writes into the current scope. Non-Firebase
 * events and calls made without a required scope skip the scope entirely.
 */
package nl.pellatix.edition.feature.component.tracking.domain

import com.q42.tolbaaken.Tolbaaken
import javax.inject.Inject
import javax.inject.Named
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.pellatix.edition.feature.component.tracking.model.TrackingScopeState
import nl.pellatix.edition.feature.component.tracking.model.TrackingScopeState.Empty
import nl.pellatix.edition.feature.component.tracking.model.TrackingScopeState.Scoped
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent

class TrackingDelegateImpl @Inject constructor(
    private val analyticsDispatcher: AnalyticsDispatcher,
    @Named("isDebug") private val isDebugBuild: Boolean
) : TrackingDelegate {
    class TrackingScopeRequiredError: Exception("Tracking scope is required with this")

    private val _scopeState = MutableStateFlow<TrackingScopeState>(Empty)
    private val scopeState: StateFlow<TrackingScopeState> = _scopeState

    override fun isScoped(): Boolean = scopeState.value is Scoped

    override fun setScope(scope: FirebaseTrackingEvent) {
        _scopeState.value = Scoped(scope)
    }

    /**
     * Changes only a scope that is already set. A page view id sent before setScope is lost, and a
     * later setScope replaces the whole scope, including that id.
     */
    private fun updateScope(key: String, value: String) {
        (scopeState.value as? Scoped)?.let {
            it.scope.appendOrOverride(FirebaseTrackingEvent(key to value))
        }
    }

    private fun trackWithScope(event: FirebaseTrackingEvent) {
        val scope = (scopeState.value as? Scoped)?.scope
        if (scope == null) {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Tracking scope is required", null, TolbaakenLogLevel.Error)
            }
            // Debug builds fail loudly here. Release builds only log the problem and then drop the
            // event below.
            if (isDebugBuild) {
                throw TrackingScopeRequiredError()
            }
        }
        scope?.let {
            // The event is sent only when a scope exists, combined with the scope's fields through
            // prependBundle.
            analyticsDispatcher.track(event.prependBundle(it))
        }
    }

    override fun updatePageViewId(pageViewId: String) {
        updateScope("pageViewId", pageViewId)
    }

    /**
     * When requiredScope is false, a Firebase event is sent as it is, without scope fields.
     * Non-Firebase events never get scope fields, whatever the flag says.
     */
    override fun track(trackingEvent: TrackingEvent, requiredScope: Boolean) {
        when (trackingEvent) {
            is FirebaseTrackingEvent -> {
                if (requiredScope) {
                    trackWithScope(trackingEvent)
                } else {
                    analyticsDispatcher.track(trackingEvent)
                }
            }
            else -> {
                analyticsDispatcher.track(trackingEvent)
            }
        }
    }

}
