/*
 * Forwards activity pause and resume events to two optional callbacks and ignores every other
 * lifecycle event. Each callback is read when its event arrives, so it can be set or cleared after
 * registration, and a null callback is simply skipped.
 */
package nl.pellatix.edition.domain.analytics.snowplow

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ResumePauseCallbacks : Application.ActivityLifecycleCallbacks {

  var onPause: (() -> Unit)? = null
  var onResume: (() -> Unit)? = null

  override fun onActivityPaused(activity: Activity) {
    onPause?.invoke()
  }

  override fun onActivityResumed(activity: Activity) {
    onResume?.invoke()
  }

  override fun onActivityCreated(
    activity: Activity,
    savedInstanceState: Bundle?,
  ) {}

  override fun onActivityDestroyed(activity: Activity) {}

  override fun onActivitySaveInstanceState(
    activity: Activity,
    outState: Bundle,
  ) {}

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityStopped(activity: Activity) {}
}
