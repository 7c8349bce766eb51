package nl.garnolin.mcdpg.amalia.util.platform.orientation

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Locks the screen orientation of an activity while it is started, and gives it back to the
 * system (unspecified) when it stops.
 */
public class OrientationLocker(
    private val activity: Activity,
    private val lockOrientation: LockOrientation,
) : DefaultLifecycleObserver {

    public enum class LockOrientation(internal val requestedOrientation: Int) {
        Portrait(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT),
        Landscape(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE),
    }

    override fun onStart(owner: LifecycleOwner) {
        activity.requestedOrientation = lockOrientation.requestedOrientation
    }

    override fun onStop(owner: LifecycleOwner) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    public class Factory {
        public fun create(activity: Activity, lockOrientation: LockOrientation): OrientationLocker =
            OrientationLocker(activity, lockOrientation)
    }
}
