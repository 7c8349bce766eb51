/*
 * Each time the observed lifecycle owner stops, onStop records that moment with
 * AppInBackgroundTimer.
 */
package nl.pellatix.edition.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import nl.pellatix.edition.feed.utils.AppInBackgroundTimer

class AppLifecycleListener : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        AppInBackgroundTimer.saveOnStopMoment()
    }
}
