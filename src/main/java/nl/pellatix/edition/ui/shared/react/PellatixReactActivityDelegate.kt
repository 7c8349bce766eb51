package nl.pellatix.edition.ui.shared.react

import android.app.Activity
import android.os.Bundle
import com.facebook.react.ReactActivityDelegate

/**
 * React Native's activity delegate for activities that are no ReactActivity: its lifecycle calls, which
 * React Native keeps protected, opened to BaseReactFragmentActivity. Written from its caller.
 */
class PellatixReactActivityDelegate(activity: Activity, mainComponentName: String?) :
    ReactActivityDelegate(activity, mainComponentName) {

    fun onCreateWrapper(savedInstanceState: Bundle?) = onCreate(savedInstanceState)

    fun onResumeWrapper() = onResume()

    fun onPauseWrapper() = onPause()

    fun onDestroyWrapper() = onDestroy()
}
