package nl.pellatix.edition.ui.shared.reactcomponent

import android.app.Activity
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.pellatix.edition.ui.goalalert.GoalAlertFeedContainerActivity

class DefaultGoalAlertFeedModuleDelegate : GoalAlertFeedModuleDelegate {

    override fun onPullToRefresh(currentActivity: Activity?, promise: Promise) {
        // Casts without a null check, so anything other than GoalAlertFeedContainerActivity throws
        // on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            (currentActivity as GoalAlertFeedContainerActivity).onPullToRefresh(promise)
        }
    }

    override fun lockOrientation(currentActivity: Activity?, shouldLock: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            (currentActivity as? GoalAlertFeedContainerActivity)?.lockOrientation(shouldLock)
        }
    }
}
