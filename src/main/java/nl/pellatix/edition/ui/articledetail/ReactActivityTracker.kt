package nl.pellatix.edition.ui.articledetail

import android.app.Activity
import android.app.Application

/**
 * Knows which activity is resumed, so a React activity pauses the shared React Native host only while it is
 * the one in front. The older MainApplication is the tracker (through [ReactActivityTrackerImpl]). Written
 * from its callers (MainApplication, BaseReactFragmentActivity).
 */
interface ReactActivityTracker {

    /** The activity resumed last; throws IllegalStateException before any was. */
    fun resumedActivity(): Activity

    fun ifCurrentActivityResumed(activity: Activity, block: () -> Unit) {
        if (runCatching { resumedActivity() }.getOrNull() === activity) block()
    }

    companion object {
        fun from(application: Application): ReactActivityTracker = application as ReactActivityTracker
    }
}
