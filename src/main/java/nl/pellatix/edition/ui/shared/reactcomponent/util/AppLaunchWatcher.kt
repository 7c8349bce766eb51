/*
 * Passes app launch start and finish signals to every listener held in one process-wide list,
 * calling them in list order.
 */
package nl.pellatix.edition.ui.shared.reactcomponent.util

object AppLaunchWatcher{
    private val launchListeners= mutableListOf<AppLaunchListener>()

    fun appLaunchStarted(){
        launchListeners.forEach { it.launchStarted() }
    }

    fun appLaunchFinished(){
        launchListeners.forEach { it.launchFinished() }
    }

    interface AppLaunchListener{
        fun launchStarted()
        fun launchFinished()
    }
}
