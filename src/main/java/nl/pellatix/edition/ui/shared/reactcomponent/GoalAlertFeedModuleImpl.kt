/*
 * Exposes the feed module to JavaScript under the name returned by getName. Each bridge method
 * passes the current Activity, which may be null, straight to the delegate, which can be swapped
 * at runtime.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class GoalAlertFeedModuleImpl(
    val context: ReactApplicationContext,
    override var delegate: GoalAlertFeedModuleDelegate = DefaultGoalAlertFeedModuleDelegate()
) : ReactContextBaseJavaModule(context), GoalAlertFeedModule {

    @ReactMethod
    fun onPullToRefresh(reactTag: Int, promise: Promise) {
        // reactTag is not used here, and the delegate is responsible for resolving or rejecting
        // the promise.
        delegate.onPullToRefresh(currentActivity, promise)
    }

    @ReactMethod
    fun lockOrientation(shouldLock: Boolean) {
        delegate.lockOrientation(currentActivity, shouldLock)
    }

    override fun getName(): String = "GoalAlertFeedModule"
}
