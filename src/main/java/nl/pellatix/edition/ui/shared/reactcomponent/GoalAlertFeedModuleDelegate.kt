/*
 * Declares the callbacks that receive the feed module's two JavaScript calls, each with the
 * current Activity, which may be null.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.app.Activity
import com.facebook.react.bridge.Promise

interface GoalAlertFeedModuleDelegate {
    fun onPullToRefresh(currentActivity: Activity?, promise: Promise)
    fun lockOrientation(currentActivity: Activity?, shouldLock: Boolean)
}
