/*
 * Lifecycle observer that calls every injected first-foreground task on the first onResume it
 * receives and ignores later resumes.
 */
package nl.pellatix.edition.startup.foreground

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class FirstTimeForegroundObserver @Inject constructor(
    @JvmField val firstForegroundStartupTasks: Set<@JvmSuppressWildcards FirstTimeForegroundTask>
) : DefaultLifecycleObserver {

    @JvmField
    val didFireFirstResume = AtomicBoolean(false)

    override fun onResume(owner: LifecycleOwner) {
        // compareAndSet lets only one caller flip false to true, so repeated or concurrent resumes
        // never run the tasks twice.
        if (didFireFirstResume.compareAndSet(false, true)) {
            firstForegroundStartupTasks.forEach { it.onFirstTimeForeground() }
        }
    }
}
