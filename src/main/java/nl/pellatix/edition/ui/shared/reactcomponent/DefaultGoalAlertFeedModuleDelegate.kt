/*
 * Routes goal-alert feed requests from React Native to the current activity, switching to the main
 * dispatcher before touching it. Both methods act only when the activity is a
 * GoalAlertFeedContainerActivity, and lockOrientation silently ignores any other activity or null.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.app.Activity
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.pellatix.edition.ui.goalalert.GoalAlertFeedContainerActivity

class DefaultGoalAlertFeedModuleDelegate : GoalAlertFeedModuleDelegate {

    /**
     * On a match the promise is handed to the activity unsettled; this method settles it itself
     * only in the reject branch.
     */
    override fun onPullToRefresh(currentActivity: Activity?, promise: Promise) {
        // Anything other than GoalAlertFeedContainerActivity rejects the promise
        // on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val activity = currentActivity as? GoalAlertFeedContainerActivity
            if (activity != null) {
                activity.onPullToRefresh(promise)
            } else {
                promise.reject("E_NO_ACTIVITY", "GoalAlertFeedContainerActivity is not available")
            }
        }
    }

    override fun lockOrientation(currentActivity: Activity?, shouldLock: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            (currentActivity as? GoalAlertFeedContainerActivity)?.lockOrientation(shouldLock)
        }
    }
}
