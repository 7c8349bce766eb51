/*
 * Contract for one unit of startup work, called through onStartup.
 */
package nl.pellatix.edition.startup

interface StartupTask {

    fun onStartup()

}
