/*
 * Bridges live feed JavaScript calls to the current Activity when it implements
 * FeedReactNativeCallbacks, and logs an error otherwise. Refresh results go back to JavaScript
 * through the promise. The callbacks that settle the promise are wrapped, so a RuntimeException is
 * logged instead of propagating. The load-done call also decrements the React Native idling
 * resource and forwards the measuring flag.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.common.utils.SafeIdlingResource
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.ui.FeedReactNativeCallbacks
import nl.pellatix.edition.ui.shared.reactcomponent.util.BusyMeasuring

class LiveFeedModule(
    val context: ReactApplicationContext,
    val analyticsDispatcher: AnalyticsDispatcher
) : ReactContextBaseJavaModule(context) {

    /**
     * These empty handlers let JavaScript event-emitter code call addListener and removeListeners
     * on this module without failing.
     */
    @ReactMethod
    fun addListener(eventName: String) {
        // Intentionally empty
    }

    @ReactMethod
    fun removeListeners(count: Integer) {
        // Intentionally empty
    }

    @ReactMethod
    fun loadMore(reactTag: Int, sectionId: String, url: String) {
        (currentActivity as? FeedReactNativeCallbacks)?.onLoadMoreClicked(sectionId, url)
        // When the Activity is not a FeedReactNativeCallbacks, the safe call above does nothing,
        // so this error log is the only effect.
        if (currentActivity !is FeedReactNativeCallbacks) Tolbaaken.error("Current activity is not a FeedCallbacks so loadMore can not be performed")
    }

    @ReactMethod
    fun reloadData(reactTag: Int, promise: Promise) {
        (currentActivity as? FeedReactNativeCallbacks)?.onPullToRefresh(
            successCallback = { catchAndLogRuntimeException { promise.resolve(null) } },
            errorCallback = { wrongPassedObject -> catchAndLogRuntimeException { promise.reject(wrongPassedObject) } },
        )
        // Without this rejection, the JavaScript promise would never settle when no feed Activity
        // is present.
        if (currentActivity !is FeedReactNativeCallbacks) {
            Tolbaaken.error("Current activity is not a FeedCallbacks so onPullToRefresh can not be performed")
            promise.reject(null, "Current activity is not a FeedCallbacks so onPullToRefresh can not be performed")
        }
    }

    @ReactMethod
    fun liveFeedLoadDone(busyMeasuring: Boolean) { //rename to busy measuring done
        SafeIdlingResource.reactNativeInstance.decrement()
        BusyMeasuring.busyMeasuringInst.measuringStateChanged(busyMeasuring)
    }

    /**
     * Runs the action and logs any RuntimeException it throws instead of passing it to the caller,
     * so a failing promise call cannot break the feed callback.
     */
    private fun catchAndLogRuntimeException(action: () -> Unit) {
        try {
            action.invoke()
        } catch (runtimeException: RuntimeException) {
            Tolbaaken.error("React Native exception is ignored", runtimeException)
        }
    }

    override fun getName(): String = "LiveFeedModule"
}
