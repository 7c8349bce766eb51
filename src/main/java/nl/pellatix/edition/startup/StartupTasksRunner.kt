/*
 * Runs each startup task in list order on the caller's thread; an exception stops later tasks.
 */
package nl.pellatix.edition.startup

class StartupTasksRunner(
    @JvmField val startupTasks: List<StartupTask>
) {

    fun runTasks() = startupTasks.forEach { it.onStartup() }

}
